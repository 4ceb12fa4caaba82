package inapp.model

import sdk.Dimension

/** A video's size and whether it has an audio track. */
data class MediaMeta(val dimension: Dimension, val hasAudio: Boolean)

/** A campaign whose view the app draws itself. */
class CustomCampaignPayload(val campaignId: String, val campaignName: String)
