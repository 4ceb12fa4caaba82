package inapp.rating

import android.content.Context
import model.CampaignPayload
import model.ViewCreationMeta
import sdk.SdkInstance

/** Base of the in-app view builders: their context, campaign and display metrics. */
open class BaseInAppView(
    val context: Context,
    val payload: CampaignPayload,
    val viewCreationMeta: ViewCreationMeta
) {
    /** The reason of the last impression failure, null while there is none. */
    var impressionFailureReason: String? = null
        private set

    fun trackImpressionFailure(campaign: CampaignPayload, reason: String, sdkInstance: SdkInstance) {
        sdkInstance.logger.log(1) { "InApp_8.4.0_BaseInAppView trackImpressionFailure() : ${campaign.campaignId} $reason" }
        impressionFailureReason = reason
    }
}
