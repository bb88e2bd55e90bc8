package cz.pridador.catalog.detail.review.model.list.data

/**
 * Type of complaint rate
 */
enum class ComplaintRateType(val value: Int) {
    /**
     * The value is the numeric code received from the response. ReviewStats.Complaint maps that
     * code back to a constant here.
     */
    UNKNOWN(0),
    LOW(1),
    AVERAGE(2),
    HIGH(3),
}
