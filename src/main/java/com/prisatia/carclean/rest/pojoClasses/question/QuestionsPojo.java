package com.prisatia.carclean.rest.pojoClasses.question;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST getQuestions; "data" is read as Data.
 */
public class QuestionsPojo extends ApiResponse<Data> {
}
