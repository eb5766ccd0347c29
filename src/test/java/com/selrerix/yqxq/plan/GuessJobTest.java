/*
 * Exercises the 奇猜 answer flow that follows a guess-plan purchase: picking a tier, answering its
 * questions in a dialog, and what the server stores. Some purchases go straight through ServerApi.
 * Setting the plan's STATE to 4 then reaches the screens meant for after repayment, through a row
 * of the investments list. Expected answers come from the server seed, so the result screen's
 * texts can be checked against the right ones.
 */
package com.selrerix.yqxq.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.BuySuccessActivity;
import com.selrerix.yqxq.activity.QiGuessAnswerActivity;
import com.selrerix.yqxq.activity.QiGuessAnswerResultActivity;
import com.selrerix.yqxq.activity.QiGuessQuestionMyActivity;
import com.selrerix.yqxq.api.ServerApi;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Answering 奇猜 questions and viewing the guess results. */
public class GuessJobTest extends PlanTestCase {

	/**
	 * The account's first purchase in the server's records; each test makes exactly one.
	 */
	private JSONObject purchase() {
		return server.state.user("13800138000").purchases.get(0);
	}

	/**
	 * Buys 1000 of the guess plan through the UI and follows on to the questions screen.
	 */
	private QiGuessAnswerActivity buyGuess() {
		loggedIn("13800138000");
		buy(buyForm(openFromHome("惊喜竞猜1期")), "1000", "123456");
		return follow(QiGuessAnswerActivity.class);
	}

	@Test
	public void answeringTwoQuestionsSubmitsTierBAndShowsTheResult() throws Exception {
		QiGuessAnswerActivity answers = buyGuess();
		// The tier text starts at +3%; two taps on the right arrow reach +10%, and one on the left
		// steps back to +6%, the tier asking for two right answers.
		assertEquals("收益率可加3%", text(answers, R.id.textView2));
		answers.findViewById(R.id.rightLayout).performClick();
		answers.findViewById(R.id.rightLayout).performClick();
		assertEquals("收益率可加10%", text(answers, R.id.textView2));
		answers.findViewById(R.id.leftLayout).performClick();
		assertEquals("需答对两道题", text(answers, R.id.textView1));
		assertEquals("收益率可加6%", text(answers, R.id.textView2));

		answers.findViewById(R.id.button).performClick();
		// The dialog shows one question at a time: submitting with no choice toasts 请选择, and after
		// the first answer the button turns to 提交 and the question changes.
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView question = (TextView) dialog.findViewById(R.id.questionTextView);
		String first = question.getText().toString();
		dialog.findViewById(R.id.button).performClick();
		assertEquals("请选择", toast());
		dialog.findViewById(R.id.radioLayout1).performClick();
		dialog.findViewById(R.id.button).performClick();
		assertEquals("提交", ((TextView) dialog.findViewById(R.id.button)).getText().toString());
		assertNotEquals(first, question.getText().toString());
		dialog.findViewById(R.id.radioLayout2).performClick();
		dialog.findViewById(R.id.button).performClick();
		settle();

		follow(BuySuccessActivity.class);
		// The server records the chosen tier B and the radio picks in order, 1 then 2.
		JSONObject answer = purchase().getJSONObject("ANSWER");
		assertEquals("B", answer.getString("type"));
		assertEquals("[\"1\",\"2\"]", answer.getJSONArray("answers").toString());
	}

	@Test
	public void openedOfflineTheAnswerButtonWaitsForTheQuestions() throws Exception {
		loggedIn("13800138000");
		buy(buyForm(openFromHome("惊喜竞猜1期")), "1000", "123456");
		// The network drops after the purchase, so the questions never load, and the button only
		// toasts that they are loading.
		network(false);
		QiGuessAnswerActivity answers = follow(QiGuessAnswerActivity.class);
		answers.findViewById(R.id.button).performClick();
		assertEquals("题目加载中，请稍候", toast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void onceThePlanRepaysTheAnswerWindowIsClosed() throws Exception {
		loggedIn("13800138000");
		ServerApi.purchaseProduct("3", "1000", "SURPRISE_GUESS", "", "123456", "", new Handler());
		// STATE 4 on the plan closes the answering window, which the answer button reports instead
		// of opening the dialog.
		server.state.plan("3").put("STATE", 4);
		rowAction((ListView) myInvestments().findViewById(R.id.listview), 1);
		QiGuessAnswerActivity answers = follow(QiGuessAnswerActivity.class);
		answers.findViewById(R.id.button).performClick();
		assertEquals("答题有效期已过，下笔投资可重新参与", toast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void resultsShowTheLevelTheAnswersAgainstTheRightOnesAndTheRateEarned() throws Exception {
		loggedIn("13800138000");
		ServerApi.purchaseProduct("3", "1000", "SURPRISE_GUESS", "", "123456", "", new Handler());
		// QUESTIONS.B holds the ids of the two questions the server assigned for tier B; answering
		// both with their seed answers gives the +6% result.
		JSONArray ids = purchase().getJSONObject("QUESTIONS").getJSONArray("B");
		ServerApi.submitSurpriseGuessAnswers(purchase().getString("ID"), "B", right(ids.getInt(0)), right(ids.getInt(1)), "",
				"", "", "", new Handler());
		server.state.plan("3").put("STATE", 4);

		ListView all = (ListView) myInvestments().findViewById(R.id.listview);
		rowAction(all, 1);
		QiGuessAnswerResultActivity result = follow(QiGuessAnswerResultActivity.class);
		assertEquals("任性学霸", text(result, R.id.questionType));
		assertEquals("+6%", text(result, R.id.resultTextView));
		ViewGroup mine = (ViewGroup) result.findViewById(R.id.answerLayout);
		assertEquals(2, mine.getChildCount());
		// Each answer row shows 是 when the right answer is 1 and 否 otherwise.
		assertEquals(right(ids.getInt(0)).equals("1") ? "是" : "否",
				((TextView) mine.getChildAt(0).findViewById(R.id.textView)).getText().toString());

		result.findViewById(R.id.chakantizuTextView).performClick();
		QiGuessQuestionMyActivity questions = follow(QiGuessQuestionMyActivity.class);
		assertEquals("任性学霸", text(questions, R.id.typeTextView));
		assertEquals(2, ((ViewGroup) questions.findViewById(R.id.contentLayout)).getChildCount());
	}

	/**
	 * Looks up a question's rightAnswer in the server seed by id; an id missing from the seed
	 * fails the test with that id.
	 */
	private String right(int questionId) throws Exception {
		JSONArray questions = server.state.seed.getJSONArray("questions");
		for (int i = 0; i < questions.length(); i++) {
			if (questions.getJSONObject(i).getInt("id") == questionId) {
				return questions.getJSONObject(i).getString("rightAnswer");
			}
		}
		throw new AssertionError(questionId);
	}
}
