/*
 * Reply of fetchSummaryDetails, wrapping one Summary under the summary key.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Summary;

public class SummaryDetailsPayload {

    private Summary summary;

    public Summary getSummary() {
        return summary;
    }

}
