/*
 * Checks the invite screen reached from the User tab. It covers the QR code URL kept in the
 * inviteCode preferences, the share reward credited on the server, the invite records list and its
 * empty state, and the logged-out redirect of the Home shortcut. Pages of the screen's view pager
 * are reached with page, and list rows are built with item.
 */
package com.selrerix.yqxq.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentInviteActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.LoginActivity;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.Test;

/** Inviting friends: the QR code, sharing the invite link for points and the invite records. */
public class InviteJobTest extends PointsTestCase {

	@Test
	public void sharesTheInviteAndListsInvitedFriends() throws Exception {
		// Seeds one invite record on the server so that the records page has exactly one row to
		// show.
		server.state.user(MOBILE).invites.add(new JSONObject().put("CREATE_DATE", "2026-12-01 10:00:00")
				.put("USER_NAME", "139****9000").put("AWARD_AMOUNT", "20.00"));
		FragmentInviteActivity invite = openFrom(R.id.user, R.id.user_invite_layout, FragmentInviteActivity.class);
		// The preference key ends with the mobile number, so each user's QR code URL is stored
		// under its own key.
		assertEquals(BackendServer.HOST + "/images/qr/333333-Y13800.png", invite.getSharedPreferences("inviteCode",
				Context.MODE_PRIVATE).getString("twoDimensionalCodeUrl" + MOBILE, null));

		tap(page(invite, R.id.id_page_vp, 0), R.id.qqLayout);
		assertEquals("+10积分", toast());
		// The seeded balance of 1000 plus the 10-point share reward gives 1010 at the server.
		assertEquals(1010, points());

		tap(invite, R.id.btn2);
		View row = item(page(invite, R.id.id_page_vp, 1), R.id.listview, 0);
		assertEquals("139****9000", text(row, R.id.textView1));
		assertEquals("+20.00", text(row, R.id.textView3));
	}

	@Test
	public void emptyRecordsLeadBackToTheShareTab() {
		FragmentInviteActivity invite = openFrom(R.id.user, R.id.user_invite_layout, FragmentInviteActivity.class);
		tap(invite, R.id.btn2);
		View records = page(invite, R.id.id_page_vp, 1);
		assertTrue(shown(records, R.id.noDataLayout));
		tap(records, R.id.button);
		// On the empty page, the button switches back to the first tab. This shows as btn1 taking
		// the red colour while btn2 no longer has it.
		int red = invite.getResources().getColor(R.color.top_red_color);
		assertEquals(red, ((TextView) invite.findViewById(R.id.btn1)).getCurrentTextColor());
		assertTrue(red != ((TextView) invite.findViewById(R.id.btn2)).getCurrentTextColor());
	}

	/** Checked mistake: the Home shortcut, logged out, opens the login screen instead. */
	@Test
	public void homeShortcutLoggedOutOpensLogin() {
		FragmentMainActivity main = startApp();
		tap(main, R.id.qi_happy);
		assertEquals(LoginActivity.class.getName(), startedClass());
	}
}
