/*
 * Holds three question groups, A, B and C, each with its own appendRate string and a list that
 * starts out empty. isQuestionEnd defaults to false.
 */
package com.selrerix.yqxq.model;

import java.util.ArrayList;
import java.util.List;

public class QuestionList{
	public String appendRateA;
    public String appendRateB;
	public String appendRateC;
	public List<GuessQuestions> questionListA = new ArrayList<GuessQuestions>();	
	public List<GuessQuestions> questionListB = new ArrayList<GuessQuestions>();
	public List<GuessQuestions> questionListC = new ArrayList<GuessQuestions>();
	public boolean isQuestionEnd;
	public String purchaseRecordId;
	
}
