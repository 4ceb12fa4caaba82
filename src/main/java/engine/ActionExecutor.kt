/*
 * Runs one in-app click action by its type. A dismiss builds a config meta from the payload and
 * has the SDK instance's view controller detach rootView from its parent. A navigate opens the
 * action's url in a view intent. A rating change runs each nested action through this same method,
 * so nested rating changes recurse.
 */
package engine

import actions.ClickAction
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import enums.ActionType
import inapp.internal.InAppManager
import inapp.meta.InAppConfigMeta
import model.CampaignPayload
import ratingmodel.RatingIcon
import sdk.SdkInstance

/** Runs an in-app's click actions in the given activity. */
class ActionExecutor(private val activity: Activity, private val sdkInstance: SdkInstance) {

    fun executeAction(rootView: View, action: ClickAction, payload: CampaignPayload) {
        sdkInstance.logger.verbose { "InApp_8.4.0_ActionExecutor executeAction() : $action" }
        when (action.actionType) {
            ActionType.DISMISS -> InAppManager.getInAppController(sdkInstance).getViewController().o(
                activity,
                InAppConfigMeta(
                    sdkInstance.getRemoteConfig().appId, payload.campaignId, InAppUtils.getInAppConfig(payload),
                    payload.campaignName, payload.category, payload.inAppType, payload.campaignStartTime,
                    payload.campaignContext, payload.isDismissible
                ),
                rootView
            )
            // startActivity throws ActivityNotFoundException if no installed app can handle the
            // view intent for this url.
            ActionType.NAVIGATE -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.url)))
            // Precondition: an action of this type must be a RatingIcon, or the cast throws
            // ClassCastException.
            ActionType.RATING_CHANGE -> (action as RatingIcon).actions.forEach {
                executeAction(rootView, it, payload)
            }
        }
    }
}
