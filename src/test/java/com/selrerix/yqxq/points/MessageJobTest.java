/*
 * Exercises the message centre against the backend's seeded messages. It checks the unread count,
 * the read flag the server sets when a message is opened, paging of my messages as the list
 * reaches its end, and the public bulletins. Screens started by a tap are picked up with follow.
 * The centre itself is kept in an ActivityController so it can be paused and resumed to refresh
 * its count.
 */
package com.selrerix.yqxq.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.activity.MessageActivity;
import com.selrerix.yqxq.activity.MessageDetailActivity;
import com.selrerix.yqxq.activity.MessageMyActivity;
import com.selrerix.yqxq.activity.MessageNoticeActivity;
import com.selrerix.yqxq.activity.MessageNoticeDetailActivity;

import com.selrerix.yqxq.widget.CustomListView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The message centre: my messages with their read state, and the bulletins. */
public class MessageJobTest extends PointsTestCase {

	@Test
	public void readingAMessageClearsItsUnreadMark() throws Exception {
		FragmentMainActivity main = startLoggedIn();
		tap(main, R.id.user);
		tap(main, R.id.messageLayout);
		// The centre is started through a controller rather than follow, so the test can later
		// drive its pause and resume.
		ActivityController<MessageActivity> controller = start(MessageActivity.class, nextStarted());
		MessageActivity centre = controller.get();
		assertEquals("1", text(centre, R.id.mailNumTextView));
		assertTrue(shown(centre, R.id.mailNumLayout));

		tapLater(centre, R.id.myMessageLayout);
		MessageMyActivity mine = follow(MessageMyActivity.class);
		View row = item(mine.getWindow().getDecorView(), R.id.listview, 0);
		assertEquals("欢迎加入", text(row, R.id.TITLE));
		assertTrue(shown(row, R.id.circleView));
		row.performClick();
		settle();
		MessageDetailActivity detail = follow(MessageDetailActivity.class);
		assertEquals("欢迎加入", text(detail, R.id.TITLE));
		// Opening the detail sets ISCHECK to "1" at the server. A freshly built row for the same
		// message then no longer shows the unread dot.
		assertEquals("1", server.state.user(MOBILE).messages.get(0).getString("ISCHECK"));
		assertFalse(shown(item(mine.getWindow().getDecorView(), R.id.listview, 0), R.id.circleView));

		// Pausing and resuming the centre makes it reload the count. With its only message read,
		// the badge layout is hidden.
		controller.pause().resume();
		settle();
		assertFalse(shown(centre, R.id.mailNumLayout));
	}

	/** Ten messages a page: reaching the end of the list appends the next page, after the last none. */
	@Test
	public void reachingTheEndLoadsTheNextPage() throws Exception {
		// Eleven messages join the seeded welcome message, twelve in all. The first page holds
		// ten, and the second holds the remaining two.
		for (int i = 2; i <= 12; i++) {
			server.state.message(server.state.user(MOBILE), "消息" + i, "<p>" + i + "</p>");
		}
		login();
		MessageMyActivity mine = open(MessageMyActivity.class);
		CustomListView list = (CustomListView) mine.findViewById(R.id.listview);
		assertEquals(10, items(list, R.id.listview).getCount());
		// onScroll with the visible count equal to the list's total count stands for reaching the
		// end, which asks for the next page.
		list.onScroll(list, 0, list.getCount(), list.getCount());
		settle();
		assertEquals(12, items(list, R.id.listview).getCount());
		// The seeded welcome message comes last, at position 11, after the eleven added ones.
		assertEquals("欢迎加入", text(item(list, R.id.listview, 11), R.id.TITLE));
		list.onScroll(list, 0, list.getCount(), list.getCount());
		settle();
		// A further scroll past the last page adds nothing, so the count stays at 12.
		assertEquals(12, items(list, R.id.listview).getCount());
	}

	@Test
	public void bulletinsOpenWithoutLogin() {
		MessageActivity centre = open(MessageActivity.class);
		tapLater(centre, R.id.bulletinLayout);
		MessageNoticeActivity notices = follow(MessageNoticeActivity.class);
		assertEquals(2, items(notices.getWindow().getDecorView(), R.id.listview).getCount());
		View row = item(notices.getWindow().getDecorView(), R.id.listview, 0);
		assertEquals("元旦假期安排", text(row, R.id.TITLE));
		row.performClick();
		MessageNoticeDetailActivity detail = follow(MessageNoticeDetailActivity.class);
		assertEquals("来源:示例金融", text(detail, R.id.SOURCE));
		assertEquals("假期", text(detail, R.id.INFO_REMARK));
	}

	/** Checked mistake: my messages, logged out, open the login screen. */
	@Test
	public void myMessagesLoggedOutOpenLogin() {
		MessageActivity centre = open(MessageActivity.class);
		tapLater(centre, R.id.myMessageLayout);
		assertEquals(LoginActivity.class.getName(), startedClass());
	}

}
