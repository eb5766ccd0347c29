/*
 * Works the shipping address book as a user reaches it: the User tab, then the personal page, then
 * the shipping entry. It checks the list and the server's address records after each step. The add
 * and edit forms are opened from the intent the book started, and their result is fed back by hand
 * so the book can reload. Row access goes through the drawn list's visible children. The remaining
 * tests cover phone validation on edit, opening offline and the six-address limit.
 */
package com.selrerix.yqxq.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.MyPersonalActivity;
import com.selrerix.yqxq.activity.ShippingAddressActivity;
import com.selrerix.yqxq.activity.ShippingPlusAddressActivity;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** Manage the address book. */
public class AddressBookJobTest extends PlanTestCase {

	/**
	 * Logs the seeded phone in and follows the tabs and links, so the book is opened by the same
	 * intents the app fires.
	 */
	private ShippingAddressActivity addressBook() {
		loggedIn("13800138000");
		FragmentMainActivity main = startApp();
		tap(main, R.id.user);
		main.findViewById(R.id.userImg).performClick();
		MyPersonalActivity personal = follow(MyPersonalActivity.class);
		personal.findViewById(R.id.shippingLayout).performClick();
		return follow(ShippingAddressActivity.class);
	}

	/** Opens the add or edit form the book asked for, fills it, saves, and hands the result back. */
	private static ShippingPlusAddressActivity save(ShippingAddressActivity book, String name, String phone, String address) {
		// The request the book started is copied to open the form, and the original is kept to
		// match the result back to the book.
		Intent request = nextStarted();
		ShippingPlusAddressActivity form = open(ShippingPlusAddressActivity.class, new Intent(request));
		// null keeps whatever the form already shows, as when an existing address is edited.
		if (name != null) {
			type(form, R.id.nameEditText, name);
		}
		type(form, R.id.phoneEditText, phone);
		type(form, R.id.addressEditText, address);
		tapLater(form, R.id.button);
		// A result goes back only when the form set one; a form that validation refused stays open
		// with no result, and the book is left as it was.
		if (shadowOf(form).getResultIntent() != null) {
			shadowOf(book).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
			settle();
		}
		return form;
	}

	private List<JSONObject> addresses() {
		return server.state.user("13800138000").addresses;
	}

	private static View row(ShippingAddressActivity book, int position) {
		// drawn() lays the list out first; getChildAt counts only the children on screen, so the
		// position is shifted by the first visible one.
		drawn();
		ListView list = (ListView) book.findViewById(R.id.lv_list);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	@Test
	public void addAnAddressMakeItTheDefaultAndDeleteTheOldOne() throws Exception {
		ShippingAddressActivity book = addressBook();
		ListView list = (ListView) book.findViewById(R.id.lv_list);
		// The account starts with a single seeded address.
		assertEquals(Arrays.asList("张三"), names(list, R.id.nameTextView));

		book.findViewById(R.id.plusAddressLayout).performClick();
		ShippingPlusAddressActivity form = save(book, "李四", "13700137000", "上海市浦东新区世纪大道2号");
		assertEquals(Arrays.asList("张三", "李四"), names(list, R.id.nameTextView));
		// the form's 设为默认地址 starts ticked, and the new address is saved as the default
		assertTrue(((CheckBox) form.findViewById(R.id.agree)).isChecked());
		// In the server's records isDefault "0" marks the default: the new second address got 0
		// and the old one was changed to 1.
		assertEquals("0", addresses().get(1).getString("isDefault"));
		assertEquals("1", addresses().get(0).getString("isDefault"));

		// Tapping a row makes it the default, swapping the flags back and showing defaultImg on
		// that row.
		row(book, 0).performClick();
		settle();
		assertEquals("0", addresses().get(0).getString("isDefault"));
		assertEquals("1", addresses().get(1).getString("isDefault"));
		assertEquals(View.VISIBLE, row(book, 0).findViewById(R.id.defaultImg).getVisibility());

		// Edit mode turns the link to 完成 and gives each row its delete and edit images.
		tap(book, R.id.editTextView);
		assertEquals("完成", text(book, R.id.editTextView));
		row(book, 0).findViewById(R.id.deleteImg).performClick();
		settle();
		assertEquals(Arrays.asList("李四"), names(list, R.id.nameTextView));
		assertEquals(1, addresses().size());
	}

	@Test
	public void anEditedAddressIsCheckedForItsPhoneBeforeSaving() throws Exception {
		ShippingAddressActivity book = addressBook();
		tap(book, R.id.editTextView);
		row(book, 0).findViewById(R.id.editImg).performClick();
		// A seven-digit phone is refused with a toast and nothing is saved, so the stored address
		// keeps its old line; the name stays as loaded because null skips typing it.
		ShippingPlusAddressActivity form = save(book, null, "1380013", "北京市东城区长安街2号");
		assertEquals("张三", text(form, R.id.nameEditText));
		assertEquals("请输入正确的手机号码", toast());
		assertEquals("北京市东城区长安街1号", addresses().get(0).getString("recAddress"));

		// Once the phone is valid, the same still-open form saves the phone and address together.
		type(form, R.id.phoneEditText, "13800138001");
		tapLater(form, R.id.button);
		assertEquals("13800138001", addresses().get(0).getString("receiverMobile"));
		assertEquals("北京市东城区长安街2号", addresses().get(0).getString("recAddress"));
	}

	@Test
	public void aBookOpenedOfflineStillOpensTheAddForm() {
		loggedIn("13800138000");
		network(false);
		// Opened offline, the book only toasts the failure, yet its add link still starts the
		// form.
		ShippingAddressActivity book = open(ShippingAddressActivity.class);
		assertEquals("网络连接失败，请检查您的网络", toast());
		book.findViewById(R.id.plusAddressLayout).performClick();
		assertEquals(ShippingPlusAddressActivity.class.getName(), startedClass());
	}

	@Test
	public void aSeventhAddressIsRefused() throws Exception {
		// Five more addresses, ids 902 to 906, join the seeded one to make six, the most the book
		// accepts.
		for (int i = 2; i <= 6; i++) {
			addresses().add(new JSONObject().put("id", String.valueOf(900 + i)).put("isDefault", "1")
					.put("receiverName", "收件人" + i).put("receiverMobile", "1380013800" + i).put("recAddress", "地址" + i));
		}
		ShippingAddressActivity book = addressBook();
		book.findViewById(R.id.plusAddressLayout).performClick();
		assertEquals("收货地址最多只能添加6个", toast());
		// At the limit the add link only toasts and starts no form.
		assertNull(nextStarted());
	}
}
