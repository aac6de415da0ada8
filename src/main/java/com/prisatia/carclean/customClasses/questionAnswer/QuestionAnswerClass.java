package com.prisatia.carclean.customClasses.questionAnswer;

/**
 * One answered booking question. Gson writes a list of these as the booking's answers; the server
 * echoes them back under the same keys (booking_description, user_pkg_answers).
 */
public class QuestionAnswerClass {

    private final String question;
    private final String answer;

    public QuestionAnswerClass(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }
}
