/*
 * Reply to an ad fetch: the common ret and msg, plus the ads under rows, which is null when the
 * JSON has no rows.
 */
package com.quavitra.mumudroidadapter.models;

import java.util.List;

public class AdResp extends BaseResp {

    public List<Ad> rows;
}
