/*
 * Serializable answer set. appendRate is a double here rather than a string, and the right-answer,
 * question and user-answer lists each start as an empty ArrayList.
 */
package com.selrerix.yqxq.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionsAnswer implements Serializable{

	private static final long serialVersionUID = 1L;
	public String id;
	public String type;
	public String planId;
	public String purchaseRecordId;
	public double appendRate;
	public List<String> rightAnswerAry = new ArrayList<String>();
	public List<String> questionAry = new ArrayList<String>();
	public List<String> userAnswer = new ArrayList<String>();
}
