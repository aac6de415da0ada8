package com.prisatia.carclean.rest.pojoClasses.pages;

import com.prisatia.carclean.rest.ApiResponse;
import java.util.List;

/**
 * Answer of POST cms; "data" is read as List&lt;Datum&gt;.
 */
public class PagesPojo extends ApiResponse<List<Datum>> {
}
