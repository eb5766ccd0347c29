/*
 * Lets the user pick one of three reward tiers, answer that tier's yes/no questions in a popup
 * dialog, and send the picked answers on a background request thread. Taps on the left and right
 * panels move answerStage between 0 and 2. That stage picks the question list, the bonus text and
 * which multi-step flow runs in the dialog. onCreate starts a loading thread, and the dialog
 * button opens nothing until the current tier's list is non-empty. While a dialog is open, the
 * pendingStep fields mark which question is showing and the choice fields hold what was picked;
 * bindQuestion resets the choices and starts step one each time a dialog opens.
 */
package com.selrerix.yqxq.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.IceCreamPlan;
import com.selrerix.yqxq.model.PurchaseCust;
import com.selrerix.yqxq.model.QuestionList;
import com.selrerix.yqxq.util.NetworkUtil;

public class QiGuessAnswerActivity extends BaseActivity implements View.OnClickListener{
	
	private LinearLayout backButton;
	
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	private ImageView mainImageView;
	private TextView titleTextView;
	private TextView rateTextView;
	private Button actionButton;
	
	String planId ;// 理财方案Id
	PurchaseCust purchaseCust;
	
	
	/**
	 * Only the left and right panel taps change this, one step at a time, so it stays within 0 to
	 * 2; it also picks which list bindQuestion reads.
	 */
	int answerStage = 0; //0:A  1:B  2:C
	
	QuestionList questionList = new QuestionList();
	
	Handler messageHandler = new QiGuessAnswerHandler(QiGuessAnswerActivity.this);
	
	String currentQuestionId = ""; //当前题目id
	
	String secondQuestionId = "";	//第二题目id
	String thirdQuestionId = "";	//第三题目id
	
	int firstChoice = -1;	//第一次答案  1：是 2：否
	int secondChoice = -1;	//第二次答案
	int thirdChoice = -1;	//第三次答案
	
	int stepOne = 1;
	int stepTwo = 2;
	
	/**
	 * Value a pendingStep field holds while its question is the one on screen; -1 means that step
	 * is not active.
	 */
	int stepNone = 0;
	/**
	 * Copied into a local flag on the click that advances to the next question, so the
	 * empty-choice check later in that same click stays silent instead of warning about a question
	 * the user has not seen yet.
	 */
	private int stepReady = 1;
	
	/**
	 * bindQuestion sets pendingStep1 to 0 to start a flow, and the handle methods move the active
	 * mark forward one step per valid click.
	 */
	int pendingStep1 = -1;
	int pendingStep2 = -1;
	int pendingStep3 = -1;
	
	private IceCreamPlan iceCreamPlan;
	private String flagType; // 标志 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qi_guess_answer);
		
		initViews();
		
		backButton = (LinearLayout)findViewById(R.id.btnBack);
		backButton.setOnClickListener(new QiGuessAnswerCloseListener(this));
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		
		Intent intent = getIntent();
		purchaseCust = (PurchaseCust) intent.getSerializableExtra("mPurchaseCust");
		iceCreamPlan = (IceCreamPlan)intent.getSerializableExtra("iceCreamPlan");
		flagType = (String)intent.getSerializableExtra("flag");
		// The loading thread is started only when a network is available; otherwise only a toast
		// is shown and nothing here retries.
		checkNetworkAndLoad();
		
	}
	
	private void initViews() {
		leftLayout = (LinearLayout)findViewById(R.id.leftLayout);
		rightLayout = (LinearLayout)findViewById(R.id.rightLayout);
		mainImageView = (ImageView)findViewById(R.id.mainImageView);
		titleTextView = (TextView)findViewById(R.id.textView1);
		rateTextView = (TextView)findViewById(R.id.textView2);
		actionButton = (Button)findViewById(R.id.button);
	}
	
	private void checkNetworkAndLoad() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("网络连接失败，请检查您的网络");
		} else {
			new QiGuessAnswerSubmitThread(this).start();
		}
	}
	
	
	/**
	 * Only a flag of exactly "invest" skips the success screen; null, empty or any other value
	 * opens BuySuccessActivity with the plan and purchase passed along.
	 */
	final void finishAndNavigate() {
		if (flagType == null || "".equals(flagType) || !flagType.equals("invest")) {
			Intent go = new Intent(this, BuySuccessActivity.class);
			go.putExtra("iceCreamPlan", iceCreamPlan);
			go.putExtra("mPurchaseCust", purchaseCust);
			startActivity(go);
		} else {
			showToast("猜题完成，请到投资管理查看");
		}
		
		// Runs in both branches, so this screen always closes.
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.button:
			// Expiry is checked before loading, so an expired round reports expiry even while its
			// lists are still empty.
			if (questionList.isQuestionEnd) {
				showToast("答题有效期已过，下笔投资可重新参与");
			} else if (!questionsLoaded()) {
				showToast("题目加载中，请稍候");
			} else {
				showAnswerDialog();
			}
			break;
		case R.id.leftLayout:
			// Steps the tier down by one; at stage 0 the tap does nothing, so the stage never goes
			// below 0.
			if (answerStage != 0) {
				if (answerStage == 1) {
					answerStage = 0;
					mainImageView.setImageDrawable(getResources().getDrawable(R.drawable.answer_3));
					titleTextView.setText("需答对一道题");
					rateTextView.setText("收益率可加3%");
				} else if (answerStage == 2) {
					answerStage = 1;
					mainImageView.setImageDrawable(getResources().getDrawable(R.drawable.answer_6));
					titleTextView.setText("需答对两道题");
					rateTextView.setText("收益率可加6%");
				}
			}
			
			break;
		case R.id.rightLayout:
			
			// Steps the tier up by one; at stage 2 the tap does nothing, so the stage never
			// exceeds 2.
			if (answerStage == 0) {
				answerStage = 1;
				mainImageView.setImageDrawable(getResources().getDrawable(R.drawable.answer_6));
				titleTextView.setText("需答对两道题");
				rateTextView.setText("收益率可加6%");
			} else if (answerStage == 1) {
				answerStage = 2;
				mainImageView.setImageDrawable(getResources().getDrawable(R.drawable.answer_10));
				titleTextView.setText("需答对三道题");
				rateTextView.setText("收益率可加10%");
			}
			
			break;
		}
	}
	
	public void showAnswerDialog() {
		Dialog mDialog = new Dialog(QiGuessAnswerActivity.this, R.style.alertDialog);
		View dialogView = getLayoutInflater().inflate(R.layout.qi_guess_alert_answer, null);
		mDialog.setContentView(dialogView);
		mDialog.setCanceledOnTouchOutside(true);
		WindowManager windowMgr = getWindow().getWindowManager();
		// The dialog is sized to 80% of the screen width, e.g. a 1080-pixel display gives
		// (int)(1080*0.80) = 864 pixels, set before show so the first layout uses it.
		int displayWidth = windowMgr.getDefaultDisplay().getWidth();
		mDialog.getWindow().setGravity(Gravity.TOP);
		ViewGroup.LayoutParams params = dialogView.getLayoutParams();
		params.width = (int)(displayWidth*0.80);
		
		RadioViews radioViews = new RadioViews();
		radioViews.radioLayout1 = (LinearLayout)dialogView.findViewById(R.id.radioLayout1);
		radioViews.radioLayout2 = (LinearLayout)dialogView.findViewById(R.id.radioLayout2);
		radioViews.radioImage1 = (ImageView)dialogView.findViewById(R.id.radioImageView1);
		radioViews.radioImage2 = (ImageView)dialogView.findViewById(R.id.radioImageView2);
		radioViews.mainImage = (ImageView)dialogView.findViewById(R.id.mainImageView);
		radioViews.radioText1 = (TextView)dialogView.findViewById(R.id.radioTextView1);
		radioViews.radioText2 = (TextView)dialogView.findViewById(R.id.radioTextView2);
		radioViews.questionText = (TextView)dialogView.findViewById(R.id.questionTextView);
		radioViews.submitButton = (Button)dialogView.findViewById(R.id.button);
		
		// Binding runs before the listeners are attached, so the choice and step fields are
		// already reset when the first tap arrives.
		bindQuestion(radioViews);
		
		radioViews.radioLayout1.setOnClickListener(new RadioCheckedListener(this, radioViews));
		radioViews.radioLayout2.setOnClickListener(new RadioUncheckedListener(this, radioViews));
		
		radioViews.submitButton.setOnClickListener(new AnswerSubmitListener(this, mDialog, radioViews));
		
		mDialog.show();
	}
	
	void submitAnswer(String id, String planId, String result1, String result2, String result3) {
		// If no network is available only a toast is shown; the handle methods still dismiss the
		// dialog right after this call, so those answers are not sent.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("网络连接失败，请检查您的网络");
		} else {
			new QiGuessAnswerRequestThread(this, id, planId, result1,result2, result3).start();
		}
		
	}
	
	/**
	 * Groups one dialog's views so the fill methods and listeners can work on that dialog's
	 * controls together.
	 */
	class RadioViews{
		LinearLayout radioLayout1;
		LinearLayout radioLayout2;
		ImageView radioImage1;
		ImageView radioImage2;
		ImageView mainImage;
		TextView radioText1;
		TextView radioText2;
		TextView questionText;
		Button submitButton;
	}
	
	/**
	 * Any stage other than 0 or 1 falls through to list C.
	 */
	private boolean questionsLoaded() {
		if (answerStage == 0) {
			return questionList.questionListA != null && !questionList.questionListA.isEmpty();
		} else if (answerStage == 1) {
			return questionList.questionListB != null && !questionList.questionListB.isEmpty();
		}
		return questionList.questionListC != null && !questionList.questionListC.isEmpty();
	}
	
	private void bindQuestion(RadioViews radioViews) {
		// Clears the previous dialog's choices and makes step one active, so a reopened dialog
		// starts from its first question.
		firstChoice = -1;
		secondChoice = -1;
		thirdChoice = -1;
		pendingStep1 = 0;
		if (answerStage == 0) {
			radioViews.mainImage.setImageResource(R.drawable.lixi_3);
			String question1 = questionList.questionListA.get(0).question;
			currentQuestionId = questionList.questionListA.get(0).id;
			fillDialog(radioViews, question1, "是", "否", "提交");
		} else if (answerStage == 1) {
			radioViews.mainImage.setImageResource(R.drawable.lixi_6);
			fillDialog(radioViews, questionList.questionListB.get(0).question, "是", "否", "下一题");
			currentQuestionId = questionList.questionListB.get(0).id;
		} else if (answerStage == 2) {
			radioViews.mainImage.setImageResource(R.drawable.lixi_10);
			currentQuestionId = questionList.questionListC.get(0).id;
			fillDialog(radioViews, questionList.questionListC.get(0).question, "是", "否", "下一题");
		}
	}
	
	private void fillDialog(RadioViews radioViews, String question, 
			String radioText1, String radioText2, String buttonText){
		// Both radio icons are reset so a mark from the previous question does not carry over onto
		// the next one.
		radioViews.radioImage1.setImageResource(R.drawable.radio_unchecked);
		radioViews.radioImage2.setImageResource(R.drawable.radio_unchecked);
		radioViews.radioText1.setText(radioText1);
		radioViews.radioText2.setText(radioText2);
		radioViews.questionText.setText(question);
		radioViews.submitButton.setText(buttonText);
	}
	
	// 两题流程：第一次点击显示第二题，第二次点击提交
	final void handleFirstSubmit(Dialog mDialog, RadioViews radioViews ){
		// readySign records whether this click already moved to question two.
		int readySign = -1;
		if (pendingStep1 != -1) {
			if (firstChoice == -1) {
				showToast("请选择");
				return;
			}
			
			// Reads index 1, so list B must hold at least two entries.
			secondQuestionId = questionList.questionListB.get(1).id;
			fillDialog(radioViews, questionList.questionListB.get(1).question, "是", "否", "提交");
			
			pendingStep1 = -1;
			pendingStep2 = stepNone;
			readySign = stepReady;
		}
		// On the click that advanced, secondChoice is still -1 from bindQuestion and readySign
		// suppresses the warning, so that click only shows question two; a later click submits
		// once a second answer exists.
		if (pendingStep2 != -1) {
			if (secondChoice == -1) {
				if (readySign != stepReady) {
					showToast("请选择");
				}
			}else {
				// Example: choices 1 and 2 go out as "1", "2" and an empty third result.
				submitAnswer(purchaseCust.ID, planId ,firstChoice+"", secondChoice+"", "");
				mDialog.dismiss();
			}
		}
	}
	

	// 三题流程：依次显示第二、三题，最后提交
	final void handleSecondSubmit(Dialog mDialog, RadioViews radioViews ){
		// sign suppresses the empty-choice warning on the click that advanced to a new question.
		int sign = -1;
		if (pendingStep1 != -1) {
			if (firstChoice == -1) {
				showToast("请选择");
				return;
			}
			secondQuestionId = questionList.questionListC.get(1).id;
			fillDialog(radioViews, questionList.questionListC.get(1).question, "是", "否", "下一题");
			pendingStep1 = -1;
			pendingStep2 = stepNone;
			sign = stepReady;
		}
		if (pendingStep2 != -1) {
			if (secondChoice == -1) {
				if (sign != stepReady) {
					showToast("请选择");
				}
				// Returning here stops a single click from moving past question two before it is
				// answered.
				return;
			}
			// Reads index 2, so list C must hold at least three entries.
			thirdQuestionId = questionList.questionListC.get(2).id;
			fillDialog(radioViews, questionList.questionListC.get(2).question, "是", "否", "提交");
			pendingStep1 = -1;
			pendingStep2 = -1;
			pendingStep3 = stepNone;
			sign = stepReady;
		}
		// After question three appears, one more click with a choice made is needed to submit.
		if (pendingStep3 != -1) {
			if (thirdChoice == -1) {
				if (sign != stepReady) {
					showToast("请选择");
				}
			}else {
				// Example: choices 1, 2, 1 are sent as "1", "2", "1".
				submitAnswer(purchaseCust.ID, planId ,firstChoice+"", secondChoice+"", thirdChoice+"");
				mDialog.dismiss();
			}
		}
		
	}
	
}
