/*
 * Counts of reviews per star level, from one to five stars, with a total.
 */
package com.quavitra.appstore.models;

import serialization.ApiField;

import java.io.Serializable;

public class AppReviewModel extends BaseModel implements Serializable {

    @ApiField
    public int num_star1;

    @ApiField
    public int num_star2;

    @ApiField
    public int num_star3;

    @ApiField
    public int num_star4;

    @ApiField
    public int num_star5;

    /**
     * Adds the five counts. For example, 3, 0, 1, 2 and 4 give 10. A model whose counts are all
     * zero gives 0.
     */
    public int getTotalNumReview() {
        return num_star1 + num_star2 + num_star3 + num_star4 + num_star5;
    }

}
