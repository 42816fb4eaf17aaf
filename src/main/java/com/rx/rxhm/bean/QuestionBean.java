package com.rx.rxhm.bean;

/**
 * A help-centre question row: type 0 is the question (parent) row, type 1 the answer row built from
 * it; expand says whether the answer is shown.
 */
public class QuestionBean {
    private String id;
    private String question;
    private String answer;
    private int type;
    private boolean expand;
    private QuestionBean childBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public QuestionBean getChildBean() {
        return childBean;
    }

    public void setChildBean(QuestionBean childBean) {
        this.childBean = childBean;
    }
}
