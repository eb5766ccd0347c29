/*
 * Question record with the same six string fields as GuessQuestions.
 */
package com.selrerix.yqxq.model;

/** 
 * ClassName:Questions 
 */
public class Questions {
	public String id;
	public String question;
	public String rightAnswer;
	public String appendRate;
	public String userAnswer;
	public String type;
	

}
