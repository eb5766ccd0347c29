package com.selrerix.yqxq.points;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.MessageMyActivity;
import com.selrerix.yqxq.widget.CustomListView;
import org.junit.Test;

public class Jobs12ScratchTest extends PointsTestCase {
	static Object f(Object o, String n) throws Exception { java.lang.reflect.Field f = o.getClass().getDeclaredField(n); f.setAccessible(true); return f.get(o); }
	@Test
	public void explore() throws Exception {
		for (int i = 2; i <= 12; i++) server.state.message(server.state.user(MOBILE), "消息" + i, "<p>" + i + "</p>");
		login();
		MessageMyActivity mine = open(MessageMyActivity.class);
		CustomListView list = (CustomListView) mine.findViewById(R.id.listview);
		System.out.println("count=" + list.getCount() + " can=" + f(list, "canLoadMore") + " loading=" + f(list, "loadingMore") + " l=" + f(list, "loadMoreListener") + " h=" + list.getHeaderViewsCount() + " page=" + ((com.selrerix.yqxq.model.Page) f(mine, "page")).totalPage + "/" + ((com.selrerix.yqxq.model.Page) f(mine, "page")).currentPageNo + " vis=" + list.getVisibility() + " h=" + list.getHeight());
		org.robolectric.shadows.ShadowLog.stream = System.out;
		list.onScroll(list, 0, list.getCount(), list.getCount());
		System.out.println("after loading=" + f(list, "loadingMore") + " toast=" + toast() + " pageIndex=" + f(mine, "pageIndex"));
		settle();
		System.out.println("settled count=" + list.getCount() + " page=" + ((com.selrerix.yqxq.model.Page) f(mine, "page")).currentPageNo + " pageIndex=" + f(mine, "pageIndex") + " msgs=" + ((java.util.List) f(mine, "messages")).size());
	}
}
