/*
 * Lists the questions of a guess round passed in under "QuestionsAnswer", headed by the level name
 * resolved from its type.
 */
package com.selrerix.yqxq.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.QuestionsAnswer;
import com.selrerix.yqxq.util.AppConstants;

public class QiGuessQuestionMyActivity extends BaseActivity {
	
	private LinearLayout backButton;
	
	private LinearLayout contentLayout;
	private TextView typeTextView;
	QuestionsAnswer questionsAnswer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qi_guess_question_my);
		initViews();
		
		backButton = (LinearLayout)findViewById(R.id.btnBack);
		backButton.setOnClickListener(new QiGuessQuestionMyCloseListener(this));
		
		// fillQuestions reads this object at once, so callers must supply the extra.
		questionsAnswer = (QuestionsAnswer)getIntent().getSerializableExtra("QuestionsAnswer");
		
		fillQuestions();
		
	}
	
	private void initViews() {
		contentLayout = (LinearLayout)findViewById(R.id.contentLayout);
		typeTextView = (TextView)findViewById(R.id.typeTextView);
	}
	
	private void fillQuestions() {
		typeTextView.setText(AppConstants.resolveLevelName(questionsAnswer.type));
		LayoutInflater inflater = LayoutInflater.from(activityContext);
		LinearLayout itemLayout;
		for (int i=0; i<questionsAnswer.questionAry.size(); i++) {
			itemLayout = (LinearLayout) inflater.inflate(R.layout.question_item, null);
			TextView tmpTextView = (TextView)itemLayout.findViewById(R.id.textView);
			// Numbering starts at 1, so the first row reads "1." followed by the question text.
			tmpTextView.setText((i+1)+"."+questionsAnswer.questionAry.get(i));
			contentLayout.addView(itemLayout);
		}
	}
	
}
