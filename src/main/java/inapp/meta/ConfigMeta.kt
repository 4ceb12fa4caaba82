/*
 * Describes a campaign to the view controller. The base type holds its ids, placement, type,
 * timing and dismissibility. NonIntrusiveConfigMeta adds a status, and CustomConfigMeta adds the
 * custom payload.
 */
package inapp.meta

import enums.InAppAlignment
import inapp.model.CustomCampaignPayload

/** What the view controller is told of a campaign whose view it handles. */
open class InAppConfigMeta(
    val instanceId: String,
    val campaignId: String,
    val inAppConfig: InAppAlignment?,
    val campaignName: String?,
    val category: String?,
    val inAppType: String,
    val campaignStartTime: Long,
    val campaignContext: String?,
    val isDismissible: Boolean
)

class NonIntrusiveConfigMeta(
    instanceId: String, campaignId: String, inAppConfig: InAppAlignment?, campaignName: String?,
    val status: String,
    category: String?, inAppType: String, campaignStartTime: Long, campaignContext: String?,
    isDismissible: Boolean
) : InAppConfigMeta(instanceId, campaignId, inAppConfig, campaignName, category, inAppType,
    campaignStartTime, campaignContext, isDismissible)

/**
 * Fills the base fields from the custom payload: type CUSTOM, no placement, category or context,
 * start time 0, and dismissible set to true.
 */
class CustomConfigMeta(instanceId: String, val payload: CustomCampaignPayload) : InAppConfigMeta(
    instanceId, payload.campaignId, null, payload.campaignName, null, "CUSTOM", 0, null, true)
