package com.prisatia.carclean.rest.pojoClasses.packageChart;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST userPackageChart; "data" is read as Data.
 */
public class PackageChartPojo extends ApiResponse<Data> {
}
