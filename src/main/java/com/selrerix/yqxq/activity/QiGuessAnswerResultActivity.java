/*
 * Shows the outcome of a finished guess round: the user's answers, the correct answers and the
 * bonus rate earned. onCreate reads the purchase from the intent and starts a result thread only
 * when a network is available. fillResult then builds one row per answer from questionsAnswer. A
 * "?" in the correct-answer list marks an answer that is not known; such entries get neutral
 * styling and keep the bonus hidden as "+X%".
 */
package com.selrerix.yqxq.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.PurchaseCust;
import com.selrerix.yqxq.model.QuestionsAnswer;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.util.NumberUtils;

public class QiGuessAnswerResultActivity extends BaseActivity {
	
	private LinearLayout backButton;
	
	private TextView typeTextView;
	private TextView resultTextView;
	private LinearLayout answerLayout;
	private LinearLayout rightAnswerLayout;
	private TextView viewDetailTextView;
	
	private LayoutInflater inflater;
	private LinearLayout itemLayout;
	
	PurchaseCust purchaseCust = new PurchaseCust();
	QuestionsAnswer questionsAnswer = new QuestionsAnswer();
	Handler handler = new QiGuessAnswerResultHandler( QiGuessAnswerResultActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qi_guess_result);
		
		initViews();
		
		backButton = (LinearLayout)findViewById(R.id.btnBack);
		backButton.setOnClickListener(new QiGuessAnswerResultCloseListener(this));
		
		purchaseCust = (PurchaseCust) getIntent().getSerializableExtra("mPurchaseCust");
		loadResult();
		setupListeners();
		// The listener is a field initialised at construction, so it is already set when onCreate
		// attaches it.
		viewDetailTextView.setOnClickListener(viewDetailListener);
	}
	
	private void initViews() {
		typeTextView = (TextView)findViewById(R.id.questionType);
		resultTextView = (TextView)findViewById(R.id.resultTextView);
		answerLayout = (LinearLayout)findViewById(R.id.answerLayout);
		rightAnswerLayout = (LinearLayout)findViewById(R.id.rightAnswerLayout);
		viewDetailTextView = (TextView)findViewById(R.id.chakantizuTextView);
	}
	
	private void setupListeners() {
	}

	private void loadResult() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("网络连接失败，请检查您的网络");
		} else {
			new QiGuessAnswerResultThread(this).start();
		}
	}
	
	/**
	 * Rows are appended without clearing either layout first, so a second call would list every
	 * answer twice. rightAnswerAry must have at least as many entries as userAnswer, because it is
	 * read at each user-answer index.
	 */
	final void fillResult() {
		typeTextView.setText(AppConstants.resolveLevelName(questionsAnswer.type));
		inflater = LayoutInflater.from(activityContext);
		for (int i=0; i<questionsAnswer.userAnswer.size(); i++) {
			itemLayout = (LinearLayout) inflater.inflate(R.layout.question_textview, null);
			answerLayout.addView(itemLayout);
			itemLayout.setTag(questionsAnswer.userAnswer.get(i));
			TextView tmpTextView = (TextView)itemLayout.findViewById(R.id.textView);
			// Any value other than "1" is shown as no.
			tmpTextView.setText(questionsAnswer.userAnswer.get(i).equals("1")?"是":"否");
			// A known answer gets white text on green when it matches and on red when it does not;
			// an unknown "?" answer gets plain green text instead.
			if (!questionsAnswer.rightAnswerAry.get(i).equals("?")) {
				tmpTextView.setTextColor(getResources().getColor(R.color.white));
				if (questionsAnswer.userAnswer.get(i).equals(questionsAnswer.rightAnswerAry.get(i))) {
					tmpTextView.setBackgroundResource(R.color.green_2);
				} else {
					tmpTextView.setBackgroundResource(R.color.red_color_main);
				}
			} else {
				tmpTextView.setBackgroundResource(R.drawable.textview_no_corners);
				tmpTextView.setTextColor(getResources().getColor(R.color.green_2));
			}
		}

		for (int i=0; i<questionsAnswer.rightAnswerAry.size(); i++) {
			itemLayout = (LinearLayout) inflater.inflate(R.layout.question_textview, null);
			rightAnswerLayout.addView(itemLayout);
			itemLayout.setTag(questionsAnswer.rightAnswerAry.get(i));
			TextView tmpTextView = (TextView)itemLayout.findViewById(R.id.textView);
			String tmpAnswer = questionsAnswer.rightAnswerAry.get(i);
			// "1" maps to yes, "2" to no, and any other value shows as "?".
			tmpTextView.setText(tmpAnswer.equals("1")?"是": tmpAnswer.equals("2")?"否":"?");
			tmpTextView.setBackgroundResource(R.drawable.textview_no_corners);
			if (!questionsAnswer.rightAnswerAry.get(i).equals("?")) {
				tmpTextView.setTextColor(getResources().getColor(R.color.green_2));
			} else {
				tmpTextView.setTextColor(getResources().getColor(R.color.text_grey7f));
			}
		}
		
		// appendRate is multiplied by 100 before "%" is added, e.g. 0.06 becomes 6 and the text
		// reads "+6" followed by the formatted digits and "%".
		if (isAllCorrect()){
			resultTextView.setText("+"+ NumberUtils.multiplyToString(questionsAnswer.appendRate+"",100D)+"%");
		}else {
			resultTextView.setText("+X%");
		}
	}
	
	/**
	 * Returns true for an empty answer list. A "?" never equals a "1" or "2" answer, so any
	 * unknown answer makes the result false.
	 */
	private boolean isAllCorrect() {
		for (int i=0; i<questionsAnswer.userAnswer.size(); i++) {
			if (!questionsAnswer.userAnswer.get(i).equals(questionsAnswer.rightAnswerAry.get(i))) {
				return false;
			}
		}
		return true;
	}
	
	private View.OnClickListener viewDetailListener = new OpenQuestionMyListener(this);
}
