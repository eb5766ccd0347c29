/*
 * Question record holding both the right answer and the user's answer as strings.
 */
package com.selrerix.yqxq.model;

public class GuessQuestions{
	public String id;
	public String question;
	public String rightAnswer;
	public String appendRate;
	public String userAnswer;
	public String type;
}
