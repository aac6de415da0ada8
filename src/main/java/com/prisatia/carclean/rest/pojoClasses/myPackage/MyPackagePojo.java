package com.prisatia.carclean.rest.pojoClasses.myPackage;

import com.prisatia.carclean.rest.ApiResponse;
import java.util.List;

/**
 * Answer of POST userPackages; "data" is read as List&lt;Datum&gt;.
 */
public class MyPackagePojo extends ApiResponse<List<Datum>> {
}
