/*
 * Builds the Android view tree for an in-app campaign from its payload. createInAppView starts
 * from the primary container, which must hold a child container and a close-button widget, and
 * returns a RelativeLayout holding both. Child containers become LinearLayouts that
 * createContainer fills recursively, passing each visible widget to createWidget and from there to
 * a builder for text, buttons, images, GIFs, rating bars or video. Sizes come from style values
 * measured against the device dimensions, and container border widths are added up into a
 * to-exclude dimension that is passed down the tree. Instance fields carry state between steps,
 * and any creation error is caught at the top, logged, possibly recorded as an impression failure,
 * and turned into a null result.
 */
package inapp.rating;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar;
import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar;

import threading.ThreadManager;

import res.Drawables;

import actions.ClickAction;

import engine.ActionExecutor;
import engine.InAppUtils;

import inapp.video.NonIntrusiveRenderer;
import inapp.video.ResizableImageRenderer;
import inapp.video.VideoNudgeBuilder;
import inapp.video.VideoRenderer;

import java.io.File;
import java.io.IOException;
import java.util.List;

import exceptions.DownloadException;
import exceptions.MediaMetaException;
import exceptions.VideoLoadException;

import model.ContainerComponent;
import model.ImageMeta;
import model.InAppWidget;
import model.MarginSpacing;
import model.CampaignPayload;
import model.PaddingSpacing;
import model.Spacing;
import model.ViewCreationMeta;
import model.ViewElement;
import model.WidgetComponent;

import ratingmodel.RatingIcon;

import sdk.Dimension;
import sdk.SdkInstance;

import customrating.CustomRatingComponent;
import customrating.CustomRatingItem;

import enums.DisplayMode;
import enums.ElementType;
import enums.Orientation;
import enums.WidgetType;

import utils.CommonUtils;
import utils.DependencyUtils;

import styles.ButtonStyle;
import styles.CloseButtonStyle;
import styles.ContainerStyle;
import styles.ImageStyle;
import styles.RatingStyle;
import styles.Style;
import styles.TextStyle;

import media.MediaManager;

/**
 * This class is responsible for creating view based on the received campaign meta.
 *
 */
public class InAppViewEngine extends BaseInAppView {

    public final SdkInstance sdkInstance;
    public final CampaignPayload campaign;
    public final Dimension deviceDimen;
    public final int statusBarHeight;
    public final ViewCreationMeta viewConfig;
    /**
     * Builds the custom rating widgets. It gets the application context and the same density, so
     * its pixel sizes match the rest of the tree.
     */
    public final RatingBarWidgetCreator customRatingBarBuilder;
    /**
     * Fetches bitmaps and GIF files for backgrounds, images and the close button, always keyed by
     * the campaign id.
     */
    public final MediaManager mediaLoader;
    /**
     * Screen density that turns payload values into pixels. For example, a border width of 2 at
     * density 3 becomes 6 px, and the close button's 42 becomes 126 px.
     */
    public final float density;

    /**
     * The wrapped top content container, set in createPrimaryContainer. positionCloseButton reads
     * its id for POP_UP campaigns, so it must be assigned before the close button is positioned.
     */
    public View containerView;

    /**
     * Set by createButton for a button whose style asks for focus, and the last such button wins.
     * createInAppView gives initial focus to it, or to rootView when it is null.
     */
    public View primaryButton = null;
    /**
     * Created in the constructor only for NON_INTRUSIVE campaigns. createImageView replaces it
     * with a VideoRenderer for GIFs under a display mode, and createVideoView replaces it with a
     * VideoNudgeBuilder, so the last widget built decides its final value.
     */
    public NonIntrusiveRenderer nonIntrusiveRenderer = null;
    /**
     * Border exclusion of the primary container alone. It is computed before wrapContainer reads
     * it, and addContainerBackground subtracts it from background image sizes.
     */
    public Dimension primaryContainerDimen;
    /**
     * The finished root view. Click, rating and focus handlers pass it on to action execution and
     * focus handling after creation.
     */
    public View rootView;
    /**
     * Id of the top content container. wrapContainer sets it so that createContainer can tell that
     * container apart from nested ones and treat its layout params differently.
     */
    public int currentContainerId;

    public InAppViewEngine(
            @NonNull Context context,
            @NonNull SdkInstance sdkInstance,
            @NonNull CampaignPayload campaignPayload,
            @NonNull ViewCreationMeta viewCreationMeta
    ) {
        // Only the application context reaches the base view, while the given context is still
        // used here for display metrics and the media loader.
        super(context.getApplicationContext(), campaignPayload, viewCreationMeta);
        this.sdkInstance = sdkInstance;
        this.campaign = campaignPayload;
        mediaLoader = new MediaManager(context, sdkInstance);
        deviceDimen = viewCreationMeta.getDeviceDimensions();
        statusBarHeight = viewCreationMeta.getStatusBarHeight();
        density = context.getResources().getDisplayMetrics().density;
        customRatingBarBuilder = new RatingBarWidgetCreator(context.getApplicationContext(),
                sdkInstance, viewCreationMeta, campaignPayload, density);
        viewConfig = viewCreationMeta;
        // The string compare means only this exact in-app type gets a renderer up front. For other
        // types the field stays null until an image or video builder assigns it.
        if (campaignPayload.getInAppType().equals("NON_INTRUSIVE")) {
            nonIntrusiveRenderer = new NonIntrusiveRenderer(
                    sdkInstance,
                    viewCreationMeta,
                    campaignPayload,
                    density
            );
        }
    }

    /**
     * is responsible for creating view based on the provided view meta.
     *
     * @return resultant View.
     */
    @SuppressWarnings("ConstantConditions")
    public View createInAppView() {
        try {
            // Log messages are passed as lambdas, so their strings are built only when the logger
            // invokes them.
            sdkInstance.logger.verbose(() -> createInAppLog());
            sdkInstance.logger.verbose(() -> createInAppDimensionLog());
            // Builds the whole tree. Every exception thrown while building any container or widget
            // surfaces in the catch below.
            rootView = createPrimaryContainer(campaign.getPrimaryContainer());
            if (rootView == null) {
                return null;
            }
            sdkInstance.logger.verbose(() -> createInAppCompleteLog());

            // Casts the primary container style to ContainerStyle, which this method and
            // getPrimaryContainer both require.
            final ContainerStyle style = (ContainerStyle) campaign.getPrimaryContainer().style;
            // A resource id of -1 means no animation. setFillAfter keeps the view in its final
            // animated state after the animation ends.
            if (style.getAnimation() != null && style.getAnimation().getResourceId() != -1) {
                Animation animation = AnimationUtils.loadAnimation(
                        getContext(),
                        style.getAnimation().getResourceId()
                );
                animation.setFillAfter(true);
                rootView.setAnimation(animation);
            }

            // A clickable root consumes touches on its own empty areas instead of letting them
            // fall through.
            rootView.setClickable(true);
            ViewUtils.setInitialFocus(sdkInstance, getContext(), primaryButton == null ? rootView : primaryButton, rootView, campaign);
            return rootView;
        } catch (Throwable e) {
            sdkInstance.logger.log(1, e, () -> createInAppEmptyLog());
            // The impression-failure code is chosen by exception type: a missing Glide dependency,
            // a failed image or GIF download, or a failed video load. Every other failure, such as
            // IllegalStateException or MediaMetaException, is only logged.
            if (e instanceof UnsupportedOperationException) {
                trackImpressionFailure(campaign, "IMP_GIF_LIB_MIS", sdkInstance);
            } else if (e instanceof DownloadException) {
                trackImpressionFailure(campaign, "IMP_IMG_FTH_FLR", sdkInstance);
            } else if (e instanceof VideoLoadException) {
                trackImpressionFailure(campaign, "IMP_VDO_FTH_FLR", sdkInstance);
            }
        }
        // Reached only when creation threw. Callers get null instead of a partly built view.
        return null;
    }

    /**
     * builds primary container
     *
     * @param primaryContainer primary container to be created
     * @return main container wrapped in an instance of @{{@link RelativeLayout}}
     * @throws IOException      while creating main container/child non-relative layouts. Cause may
     *                          vary based on the given configuration
     * @throws MediaMetaException when failed to create any of the provided widget/child container.
     */
    public final View createPrimaryContainer(ContainerComponent primaryContainer)
            throws IOException, MediaMetaException, DownloadException, VideoLoadException {
        // Order matters below: the primary exclusion is computed first, the content container is
        // built and stored, the close button is added, and the root is then positioned and given
        // its background.
        sdkInstance.logger.verbose(() -> primaryContainerStartLog());

        // The root is a RelativeLayout, so the close button can be aligned to the parent or to the
        // content container.
        RelativeLayout view = new RelativeLayout(getContext());
        ContainerStyle containerStyle = (ContainerStyle) primaryContainer.style;
        // With a zero parent, the result is just this container's doubled border, and only when it
        // has both a background and a border. For example, a border of 1 at density 3 gives (6,
        // 6).
        primaryContainerDimen = computeContainerDimension(primaryContainer, new Dimension(0, 0));

        // Container ids are offset by 20000 and widget ids by 30000. The wrapped content container
        // is later given the fixed id 12345.
        view.setId(primaryContainer.getId() + 20000);
        // Only the first CONTAINER child is used. Any further containers in the primary
        // container's children are ignored.
        ViewElement container = findWidgetByType(
                primaryContainer.children,
                ElementType.CONTAINER
        );
        if (container == null) {
            throw new IllegalStateException("Unexpected Widget type");
        }
        // wrapContainer reads primaryContainerDimen, so it must run after the exclusion above has
        // been assigned.
        View contentView = wrapContainer((ContainerComponent) container.getElement(), view);
        if (contentView == null) {
            throw new MediaMetaException("One of the container/widget creation wasn't successful cannot create view further");
        }
        containerView = contentView;
        view.addView(contentView);

        // The first WIDGET child must be a close button, or creation fails with
        // IllegalStateException, which is logged without an impression-failure code.
        ViewElement widget = findWidgetByType(
                primaryContainer.children, ElementType.WIDGET
        );
        if (widget == null) {
            throw new IllegalStateException("Unexpected Widget type");
        }

        InAppWidget inAppWidget = (InAppWidget) widget.getElement();
        if (inAppWidget.getViewType() != WidgetType.CLOSE_BUTTON) {
            throw new IllegalStateException(
                    "Unexpected Widget type. Expected widget type is close button."
            );
        }
        // The styled height is compared with the measured root, which now holds the content, and
        // the larger one wins. For example, a style height of 300 and a measured 420 give 420.
        Dimension dimensions = ViewUtils.getViewDimension(deviceDimen, containerStyle);
        sdkInstance.logger.verbose(() -> primaryContainerCampaignDimLog(dimensions));
        Dimension contentViewDimen = measureView(view);
        sdkInstance.logger.verbose(() -> primaryContainerComputedDimLog(contentViewDimen));
        dimensions.height = Math.max(dimensions.height, contentViewDimen.height);

        // A hidden close button is not created at all. When it is shown, its height is capped by
        // the dimensions computed above.
        if (inAppWidget.getComponent().style.isVisible()) {
            final View closeButton = createCloseButton(inAppWidget, dimensions);
            positionCloseButton(closeButton, (CloseButtonStyle) inAppWidget.getComponent().style);
            view.addView(closeButton);
        }
        // positionContainer sets the root's layout params and padding. The background is added
        // with isMainContainer set to true, so a background image keeps the full container height.
        positionContainer(primaryContainer, dimensions, view);
        addContainerBackground(view, containerStyle, dimensions, true, primaryContainerDimen);
        // Clips the root's children to its outline, which normally follows the background
        // drawable, such as a rounded border.
        view.setClipToOutline(true);
        sdkInstance.logger.verbose(() -> primaryContainerDoneLog());

        return view;
    }


    /**
     * populates main container with the views according to the provided height and width of main
     * container as per the layout orientation
     *
     * @param parentContainer         main container which will hold view to be created
     * @param parentContainerDimension this will be filled by child views as per this view's
     *                                dimensions.
     * @throws IOException      while creating for non-relative layout.
     * @throws MediaMetaException when failed to create any of the provided widget/child container.
     */
    public final View createContainer(
            final ContainerComponent parentContainer,
            @Nullable final RelativeLayout mainContainer,
            final Dimension parentContainerDimension
    ) throws IOException, MediaMetaException, DownloadException, VideoLoadException {

        // A LinearLayout stacks the children. For an orientation other than VERTICAL or
        // HORIZONTAL, LinearLayout's default horizontal orientation stays in effect.
        LinearLayout layout = new LinearLayout(getContext());
        switch (parentContainer.orientation) {
            case VERTICAL:
                layout.setOrientation(LinearLayout.VERTICAL);
                break;
            case HORIZONTAL:
                layout.setOrientation(LinearLayout.HORIZONTAL);
                break;
            default:
                break;
        }
        View childView = null;
        // Children are added in payload order. A hidden widget or container is skipped with
        // continue before the null check, so it leaves no view behind.
        for (ViewElement element : parentContainer.children) {
            switch (element.getType()) {
                case WIDGET:
                    InAppWidget inAppWidget = (InAppWidget) element.getElement();
                    final Style style = inAppWidget.getComponent().style;
                    if (!style.isVisible()) {
                        sdkInstance.logger.verbose(() -> containerWidgetHiddenLog(inAppWidget));
                        continue;
                    }
                    // Each widget gets the parent's exclusion plus this container's doubled
                    // border. For example, parent (12, 12) and a border of 2 px give (16, 16).
                    childView = createWidget(
                            inAppWidget,
                            parentContainer.orientation,
                            mainContainer,
                            computeContainerDimension(parentContainer, parentContainerDimension)
                    );
                    break;
                case CONTAINER:
                    ContainerComponent childContainer = (ContainerComponent) element.getElement();
                    if (!childContainer.style.isVisible()) {
                        sdkInstance.logger.verbose(() -> containerHiddenLog(childContainer));
                        continue;
                    }
                    // Nested containers recurse with the same accumulated exclusion, so borders
                    // add up with depth.
                    childView = createContainer(
                            childContainer,
                            mainContainer,
                            computeContainerDimension(parentContainer, parentContainerDimension)
                    );
            }
            // A single failed child aborts the whole tree, and createInAppView catches the
            // exception.
            if (childView == null) {
                throw new MediaMetaException(
                        "One of the container/widget creation wasn't " +
                                "successful cannot create view further"
                );

            }
            layout.addView(childView);
        }
        sdkInstance.logger.verbose(() -> containerLog(parentContainer));
        // The top content container gets RelativeLayout params because wrapContainer adds it to a
        // RelativeLayout. Nested containers get LinearLayout params.
        applyDimensions(
                layout,
                parentContainer.style,
                // dimensions should be treated differently for main container.
                currentContainerId == parentContainer.getId()
        );
        ContainerStyle style = (ContainerStyle) parentContainer.style;
        // Margins, gravity, padding and background are applied here only to nested containers. For
        // the top one, wrapContainer styles its RelativeLayout wrapper instead.
        if (currentContainerId != parentContainer.getId()) {
            // This cast holds only because applyDimensions was called with false for nested
            // containers and so created LinearLayout params.
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) layout.getLayoutParams();
            ViewUtils.applyMargins(params, parentContainer.style, deviceDimen);
            layout.setLayoutParams(params);

            ViewUtils.applyLayoutGravity(params, parentContainer.orientation, style);
            final Spacing padding = transformPadding(style.getPadding());
            // Border width is added to the padding only when both a background and a border exist,
            // keeping children inside the border. For example, padding 10 and a border of 2 at
            // density 2 give 14 on each side.
            int borderWidth = 0;
            if (style.getBackground() != null && style.getBorder() != null) {
                borderWidth = (int) (style.getBorder().getWidth() * density);
            }
            layout.setPadding(
                    padding.left + borderWidth,
                    padding.top + borderWidth,
                    padding.right + borderWidth,
                    padding.bottom + borderWidth
            );

            applyBackground(layout, style);
        }
        // Visibility from the style applies to every container, the top one included.
        ViewUtils.applyVisibility(layout, style.getVisibility());
        layout.setId(parentContainer.getId() + 20000);
        return layout;
    }

    /**
     * appends background to the container.
     *
     * @param layout              container where the background will be added
     * @param style               container style, payload received from the backend.
     * @param containerDimen      container dimension
     * @param isMainContainer     is/is not main container.
     * @param mainContainerDimens main container dimension.
     * @throws DownloadException while/after downloading background images after styling the
     *                           background of container.
     */
    public final void addContainerBackground(
            RelativeLayout layout,
            ContainerStyle style,
            Dimension containerDimen,
            Boolean isMainContainer,
            Dimension mainContainerDimens
    ) throws DownloadException {
        sdkInstance.logger.verbose(() -> styleContainerStartLog());
        // Without a background nothing is styled, and no border padding is added either.
        if (style.getBackground() == null) {
            return;
        }
        int backgroundBorder = 0;
        int borderRadius = 0;

        if (style.getBorder() != null) {
            // Border width is scaled by density, but the radius is kept as given and is used here
            // only for logging.
            backgroundBorder = (int)(style.getBorder().getWidth() * density);
            borderRadius = (int) style.getBorder().getRadius();
        }
        final int finalBorderWidth = backgroundBorder;
        final int finalBorderRadius = borderRadius;
        sdkInstance.logger.verbose(() -> borderLog(finalBorderWidth, finalBorderRadius));
        // Background content means an image or a GIF is loaded. Otherwise a color and border
        // drawable is used.
        if (style.getBackground().getContent() != null) {
            sdkInstance.logger.verbose(() -> styleBackgroundLog());
            // Image backgrounds require Glide. Without it an UnsupportedOperationException is
            // thrown, which createInAppView maps to an impression failure.
            if (DependencyUtils.hasGlideSupport()) {
                ImageView backgroundImage = new ImageView(getContext());
                final RelativeLayout.LayoutParams layoutParams;
                // Under a display mode the image fills the parent, and only a
                // ResizableImageRenderer styles it. Any other renderer just logs, and the image is
                // still added.
                if (getPrimaryContainer().getDisplayMode() != null) {
                    layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                    );
                    if (nonIntrusiveRenderer instanceof ResizableImageRenderer) {
                        ((ResizableImageRenderer) nonIntrusiveRenderer).setBackgroundImage(
                                style,
                                backgroundImage
                        );
                    } else {
                        sdkInstance.logger.log(1, () -> resizableNudgeStyleLog());
                    }
                } else {
                    // Width is always reduced by the main exclusion, and height only for a
                    // non-main container. For example, 600x400 with a main exclusion of (6, 6)
                    // gives 594x394 for the wrapper and 594x400 for the main container.
                    int height = !isMainContainer
                            ? containerDimen.height - mainContainerDimens.height
                            : containerDimen.height;
                    layoutParams = new RelativeLayout.LayoutParams(
                            containerDimen.width - mainContainerDimens.width,
                            height
                    );
                }
                backgroundImage.setLayoutParams(layoutParams);
                // FIT_XY stretches the image to the layout size, ignoring its aspect ratio.
                backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);

                Object bg = null;
                // A GIF is loaded from a downloaded file, which must exist. A missing file raises
                // DownloadException.
                if (CommonUtils.isGif(style.getBackground().getContent())) {
                    File gif = mediaLoader.getGifFile(
                            style.getBackground().getContent(),
                            campaign.getCampaignId()
                    );
                    if (gif != null && gif.exists()) {
                        bg = gif;
                    } else {
                        throw new DownloadException("Gif Download failure");
                    }
                    InAppUtils.loadImage(
                            getContext(),
                            sdkInstance,
                            backgroundImage,
                            bg,
                            style.getBorder(),
                            density,
                            true
                    );
                } else {
                    // A static image is fetched as a bitmap and scaled to containerDimen rather
                    // than to the layout size computed above. A null bitmap and a failed scale
                    // each raise their own DownloadException.
                    Bitmap image = mediaLoader.getBitmap(
                            getContext(),
                            style.getBackground().getContent(),
                            campaign.getCampaignId()
                    );
                    if (image != null) {
                        bg = ViewUtils.scaleBitmap(image, containerDimen);
                        if (bg == null) {
                            throw new DownloadException("Image Scaling failure");
                        }
                    } else {
                        throw new DownloadException("Image Download failure");
                    }
                    InAppUtils.loadImage(
                            getContext(),
                            sdkInstance,
                            backgroundImage,
                            bg,
                            style.getBorder(),
                            density,
                            false
                    );
                }
                // Index 0 places the image behind any children the layout already has.
                layout.addView(backgroundImage, 0);
            } else {
                sdkInstance.logger.log(2, () -> styleContainerGifMissingLog());
                throw new UnsupportedOperationException(
                        "Library support not found: Image and gif require Glide library."
                );
            }
        } else {
            // Without content, the background is a GradientDrawable with the parsed color, if any,
            // and the border drawn on it.
            GradientDrawable drawable = new GradientDrawable();
            if (style.getBackground().getColor() != null) {
                drawable.setColor(ViewUtils.parseColor(style.getBackground().getColor()));
            }
            if (style.getBorder() != null) {
                ViewUtils.applyBorder(style.getBorder(), drawable, density);
            }

            ViewUtils.setBackgroundDrawable(layout, drawable, campaign.getInAppType());
        }

        // Border padding is applied in both branches, so content sits inside the border.
        ViewUtils.applyBorderPadding(backgroundBorder, layout);
    }

    /**
     * create widget as per the provided view meta
     *
     * @param viewToBeCreated view meta for view to be create.
     * @return created view.
     * @throws IOException      when the widget could not be created.
     * @throws MediaMetaException when the widget type is not recognised.
     */
    public final View createWidget(
            InAppWidget viewToBeCreated,
            Orientation orientation,
            RelativeLayout mainContainer,
            Dimension toExclude
    ) throws IOException, MediaMetaException, DownloadException, VideoLoadException {
        sdkInstance.logger.verbose(() -> widgetCreatingLog(viewToBeCreated));
        sdkInstance.logger.verbose(() -> widgetToExcludeLog(toExclude));
        View widget = null;
        // Dispatches on widget type. TEXT and FEEDBACK_TEXT share the text builder, and each
        // builder gets the exclusion passed down from the container.
        switch (viewToBeCreated.getViewType()) {
            case TEXT:
            case FEEDBACK_TEXT:
                widget = createTextView(viewToBeCreated, orientation, toExclude);
                break;
            case BUTTON:
                widget = createButton(viewToBeCreated, orientation, toExclude);
                break;
            case IMAGE:
                widget = createImageView(
                        viewToBeCreated,
                        orientation,
                        mainContainer,
                        toExclude
                );
                break;
            case RATING:
                widget = createRatingBar(viewToBeCreated, orientation, toExclude);
                break;
            case CUSTOM_RATING:
                widget = createCustomRatingBar(viewToBeCreated, orientation, toExclude);
                break;
            case VIDEO:
                widget = createVideoView(viewToBeCreated, orientation, mainContainer, toExclude);
                break;
            // An unknown type leaves widget null, which raises MediaMetaException below and aborts
            // the tree.
            default:

        }
        if (widget == null) {
            throw new MediaMetaException(
                    "View type not recognised. Type " + viewToBeCreated.getViewType()
            );
        }
        // Widget ids are offset by 30000, so they stay separate from container ids offset by 20000
        // when both come from small payload ids.
        widget.setId(viewToBeCreated.getId() + 30000);
        widget.setClickable(true);
        // Null actions leave no click listener. The widget is still clickable, so it consumes
        // taps.
        setClickAction(widget, viewToBeCreated.getActions());
        ViewUtils.applyAccessibility(sdkInstance, widget, viewToBeCreated.getAccessibility());
        // The focusable flag is applied in both touch and non-touch modes, and a focus listener is
        // attached only when it is set.
        boolean isFocusable = viewToBeCreated.getComponent().style.isFocusable();
        widget.setFocusable(isFocusable);
        widget.setFocusableInTouchMode(isFocusable);
        if (isFocusable) {
            widget.setOnFocusChangeListener((view, hasFocus) -> handleFocusChange(
                    viewToBeCreated,
                    view,
                    hasFocus
            ));
        }
        return widget;
    }

    public final void positionContainer(
            final ContainerComponent container,
            final Dimension boundingBox,
            final RelativeLayout holder
    ) throws MediaMetaException {
        sdkInstance.logger.verbose(() -> setPrimaryDimStartLog());
        ContainerStyle style = (ContainerStyle) container.style;
        // Margins are converted against the device dimensions before the in-app type is checked.
        Spacing margins = ViewUtils.transformMargin(
                sdkInstance,
                deviceDimen,
                container.style.getMargin()
        );
        // For POP_UP and FULL_SCREEN, the status bar height is added to the top margin. For
        // example, a top margin of 20 and a status bar of 72 give 92.
        if (campaign.getInAppType().equals("POP_UP")
                || campaign.getInAppType().equals("FULL_SCREEN")) {
            margins = new Spacing(
                    margins.left,
                    margins.right,
                    margins.top + statusBarHeight,
                    margins.bottom
            );
        }
        // NON_INTRUSIVE layout is delegated to the renderer, and the margins computed above are
        // not applied in that branch.
        if (campaign.getInAppType().equals("NON_INTRUSIVE")) {
            nonIntrusiveRenderer.setContainerLayout(holder, style, boundingBox);
        } else {
            // Width comes from the bounding box, which already holds the measured height, while
            // height matches the parent.
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    boundingBox.width,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom);
            holder.setLayoutParams(layoutParams);
        }
        // Padding is applied to the holder for every in-app type.
        Spacing padding = transformPadding(container.style.getPadding());
        holder.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        sdkInstance.logger.verbose(() -> setPrimaryDimDoneLog());
    }

    public final void applyTextStyle(
            TextView target,
            WidgetComponent textComponent
    ) {
        target.setText(textComponent.content);
        // Turns off the all-caps transformation that buttons may get from the theme, so text shows
        // as written.
        target.setAllCaps(false);
    }

    public final Button createButton(
            InAppWidget widget,
            Orientation containerOrientation,
            Dimension toExclude
    ) {
        sdkInstance.logger.verbose(() -> buttonWidgetLog(widget));
        Button button = new Button(getContext());
        applyTextStyle(button, widget.getComponent());
        ButtonStyle style = (ButtonStyle) widget.getComponent().style;
        sdkInstance.logger.verbose(() -> buttonStyleLog(style));
        // setTextSize with a plain float uses scaled-pixel units.
        button.setTextSize(style.getFont().getSize());
        if (style.getFont().getColor() != null) {
            button.setTextColor(ViewUtils.getTextColor(sdkInstance, style));
        }
        // The font is looked up by name among the app's font resources. An id of 0 means it was
        // not found, and the default typeface stays.
        @SuppressLint("DiscouragedApi") int fontId = getContext().getResources().getIdentifier(
                style.getFont().getName(),
                "font",
                getContext().getPackageName()
        );
        if (fontId > 0) {
            button.setTypeface(n0.h_2.g(getContext(), fontId));
        }
        Dimension buttonDimensions = ViewUtils.getViewDimension(deviceDimen, widget.getComponent().style);
        sdkInstance.logger.verbose(() -> buttonCampaignDimLog(buttonDimensions));
        Spacing padding = transformPadding(style.getPadding());
        sdkInstance.logger.verbose(() -> buttonPaddingLog(padding));
        button.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        // Measured after text and padding are set, so the measured height includes both.
        Dimension calculatedDimensions = measureView(button);
        sdkInstance.logger.verbose(() -> buttonCalcDimLog(calculatedDimensions));
        // The minimum height is in dp and replaces the styled height only when it is larger than
        // the measured height. For example, 48 at density 2 gives 96, so a measured 80 yields 96,
        // while a measured 100 keeps the style's height.
        final int styledHeight = dpToPx(style.getMinHeight());
        sdkInstance.logger.verbose(() -> buttonMinHeightLog(styledHeight));
        if (styledHeight > calculatedDimensions.height) {
            buttonDimensions.height = styledHeight;
        }
        // Only NON_INTRUSIVE buttons shrink by the accumulated exclusion width.
        if (campaign.getInAppType().equals("NON_INTRUSIVE")) {
            buttonDimensions.width -= toExclude.width;
        }
        sdkInstance.logger.verbose(() -> buttonFinalDimLog(buttonDimensions));
        LinearLayout.LayoutParams layoutParams;
        // Under a display mode the button spans the full width, and only the computed height is
        // used.
        if (getPrimaryContainer().getDisplayMode() != null) {
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    buttonDimensions.height
            );
        } else {
            layoutParams = new LinearLayout.LayoutParams(buttonDimensions.width, buttonDimensions.height);
        }
        ViewUtils.applyLayoutGravity(layoutParams, containerOrientation, style);
        Spacing margins = ViewUtils.transformMargin(
                sdkInstance, deviceDimen, style.getMargin());
        layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom);
        button.setLayoutParams(layoutParams);
        ViewUtils.setBackgroundDrawable(
                button,
                ViewUtils.createButtonBackground(sdkInstance, density, style),
                campaign.getInAppType()
        );
        Integer gravity = ViewUtils.getTextGravity(style.getAlignment());
        // Always centered, with the payload alignment added on top when it maps to a gravity.
        button.setGravity(Gravity.CENTER | (gravity != null ? gravity : 0));
        // The last focus-styled button built becomes primaryButton.
        if (style.getFocus() != null && style.getFocus().hasFocus()) {
            primaryButton = button;
        }
        return button;
    }

    public final int dpToPx(double height) {
        // applyDimension multiplies by the display density, and the cast truncates. For example,
        // 48 at density 2.75 gives 132.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                (float) height,
                getContext().getResources().getDisplayMetrics()
        );
    }

    public final View createImageView(
            InAppWidget widget,
            Orientation orientation,
            RelativeLayout mainContainer,
            Dimension toExclude
    ) throws DownloadException, MediaMetaException {
        sdkInstance.logger.verbose(() -> imageWidgetLog(widget));
        // GIF detection uses the content only. Glide is required below for both GIFs and static
        // images.
        boolean willGif = CommonUtils.isGif(widget.getComponent().content);
        if (!DependencyUtils.hasGlideSupport()) {
            sdkInstance.logger.log(2, () -> gifDependencyLog());
            throw new UnsupportedOperationException(
                    "Library support not found: Image and gif require Glide library."
            );
        }

        ImageView view = new ImageView(getContext());
        ImageStyle style = (ImageStyle) widget.getComponent().style;
        ContainerStyle mainContainerStyle = getPrimaryContainer();
        // A GIF under a display mode is sized from the main container style rather than the image
        // style, and is later wrapped by a VideoRenderer.
        boolean nonIntrusiveGif = willGif && mainContainerStyle.getDisplayMode() != null;
        Dimension mapped = nonIntrusiveGif ?
                ViewUtils.getViewDimension(deviceDimen, mainContainerStyle) :
                ViewUtils.getViewDimension(deviceDimen, style);
        sdkInstance.logger.verbose(() -> imageCampaignDimensionLog(mapped));
        sdkInstance.logger.verbose(() -> imageToExcludeLog(toExclude));
        // Replaces the renderer, so a later FULLSCREEN lookup or container layout uses this
        // VideoRenderer.
        if (nonIntrusiveGif) {
            nonIntrusiveRenderer = new VideoRenderer(
                    getContext(),
                    sdkInstance,
                    viewConfig,
                    campaign,
                    density,
                    view
            );
        }
        // In FULLSCREEN mode the renderer's dimension overrides the style-derived one.
        if (mainContainerStyle.getDisplayMode() == DisplayMode.FULLSCREEN) {
            Dimension imageContainerDimension = nonIntrusiveRenderer.getFullscreenDimension(mainContainerStyle);
            sdkInstance.logger.verbose(() -> fullscreenDimensionLog(imageContainerDimension));
            mapped.width = imageContainerDimension.width;
            mapped.height = imageContainerDimension.height;
        }
        // Subtracts the exclusion. For example, 1000x500 minus (12, 12) gives 988x488, and the
        // render methods then recompute the height from the aspect ratio.
        Dimension toBeRendered = new Dimension(
                mapped.width - toExclude.width,
                mapped.height - toExclude.height
        );
        if (willGif) {
            renderGif(view, nonIntrusiveGif, widget, style, toBeRendered, style.getBorder());
        } else {
            renderImage(view, widget, toBeRendered, style.getBorder());
        }

        // Reads the width and height that renderGif or renderImage just set, so it must follow
        // them. They are re-wrapped as FrameLayout params.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                view.getLayoutParams().width,
                view.getLayoutParams().height
        );
        if (nonIntrusiveGif) {
            layoutParams.gravity = Gravity.CENTER;
        } else {
            ViewUtils.applyFrameLayoutGravity(layoutParams, orientation, style);
        }
        final Spacing margins = ViewUtils.transformMargin(
                sdkInstance,
                deviceDimen,
                style.getMargin()
        );
        sdkInstance.logger.verbose(() -> imageMarginLog(margins));
        layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom);
        view.setLayoutParams(layoutParams);
        Spacing padding = transformPadding(style.getPadding());
        sdkInstance.logger.verbose(() -> imagePaddingLog(padding));
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        sdkInstance.logger.verbose(() -> imageWidgetCreatedLog(widget));
        // For a display-mode GIF, the renderer's container is returned in place of the bare
        // ImageView.
        if (nonIntrusiveGif) {
            sdkInstance.logger.verbose(() -> resizableGifLog());
            return ((VideoRenderer) nonIntrusiveRenderer).createView(orientation, mainContainer, toExclude);
        }
        return view;
    }

    public final View createCloseButton(InAppWidget widget, Dimension destinationDimen) {
        sdkInstance.logger.verbose(() -> closeButtonLog(widget));
        // Uses the downloaded close image when there is one. A null bitmap falls back to the
        // bundled close drawable.
        Bitmap bitmap = mediaLoader.getBitmap(
                getContext(),
                widget.getComponent().content,
                campaign.getCampaignId()
        );
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(
                    getContext().getResources(),
                    Drawables.closeButton
            );
        }
        ImageView view = new ImageView(getContext());
        // The button is 42*density square, with its height capped by the destination height. At
        // density 3 it is 126, so a destination height of 100 gives 126x100.
        int viewDimen = (int) (42 * density);
        Dimension toApplyDimension = new Dimension(
                viewDimen,
                Math.min(viewDimen, destinationDimen.height)
        );

        // The icon is scaled to 24*density, and 6*density padding on each side keeps it inside the
        // 42*density box.
        int bitmapDimension = (int) (24 * density);
        Dimension requiredDimension = new Dimension(bitmapDimension, bitmapDimension);
        Bitmap icon = ViewUtils.scaleBitmap(bitmap, requiredDimension);
        view.setImageBitmap(icon);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                toApplyDimension.width,
                toApplyDimension.height
        );
        int paddingDims = (int) (6 * density);
        Spacing padding = new Spacing(paddingDims, paddingDims, paddingDims, paddingDims);
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        view.setLayoutParams(layoutParams);
        view.setClickable(true);
        // Uses the same action path as other widgets, so a close action runs through
        // executeActions.
        setClickAction(view, widget.getActions());
        return view;
    }

    public final void positionCloseButton(View button, CloseButtonStyle style) {
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                button.getLayoutParams();
        // A position other than LEFT or RIGHT adds no alignment rule, so the button stays at the
        // parent's top-left.
        switch (style.getPosition()){
            case RIGHT:
                // For POP_UP, the button aligns to the content container's top and right edge. The
                // right margin grows by the payload margin minus 21*density, and the compound
                // assignment narrows the float to int. For example, at density 2 with a 30 px
                // margin it grows by -12.
                if (campaign.getInAppType().equals("POP_UP")){
                    layoutParams.rightMargin += (ViewUtils.transformToPixels(style.getMargin().right, deviceDimen.width) - density * 21);
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP,containerView.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT,containerView.getId());
                    break;
                }
                // Other in-app types pin the button to the parent's right edge.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case LEFT:
                if (campaign.getInAppType().equals("POP_UP")){
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP,containerView.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT,containerView.getId());
                    // The left margin mirrors the right case: the payload margin in pixels minus
                    // half the 42*density button size.
                    layoutParams.leftMargin += (ViewUtils.transformToPixels(style.getMargin().left, deviceDimen.width) - density * 21);
                    break;
                }
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            default:
                break;
        }
        // For every POP_UP position, the button moves up by 21*density, half its 42*density
        // height. At density 3 that is 63 px.
        if (campaign.getInAppType().equals("POP_UP")){
            layoutParams.topMargin -= (int) (density * 21);
        }
        button.setLayoutParams(layoutParams);
    }

    public final void renderImage(
            ImageView view,
            InAppWidget widget,
            Dimension toRenderIn,
            ImageMeta meta
    ) throws DownloadException {
        sdkInstance.logger.verbose(() -> loadBitmapStartLog());
        // With no content, nothing is loaded and the view's layout params are left unset.
        if (widget.getComponent().content == null) {
            return;
        }
        Bitmap toLoad = mediaLoader.getBitmap(
                getContext(),
                widget.getComponent().content,
                campaign.getCampaignId()
        );
        if (toLoad == null) {
            throw new DownloadException("Image Download failure");
        }
        Dimension toRenderAs = new Dimension(
                toLoad.getWidth(),
                toLoad.getHeight()
        );
        sdkInstance.logger.verbose(() -> bitmapDimensionsLog(toRenderAs));
        // Keeps the target width and derives the height from the bitmap's aspect ratio, using
        // integer division. For example, width 900 and a 1200x600 bitmap give 450.
        toRenderIn.height = (toRenderIn.width * toRenderAs.height) / toRenderAs.width;
        sdkInstance.logger.verbose(() -> bitmapFinalDimLog(toRenderIn));
        // Temporary LinearLayout params that carry the size. createImageView reads them and
        // replaces them with FrameLayout params.
        view.setLayoutParams(new LinearLayout.LayoutParams(toRenderIn.width, toRenderIn.height));
        // The bitmap is scaled to the final size, and a null result is reported as a scaling
        // failure.
        toLoad = ViewUtils.scaleBitmap(
                toLoad,
                toRenderIn
        );
        if (toLoad == null) {
            throw new DownloadException("Image Scaling failure");
        }
        // The final false tells loadImage the source is a static bitmap, while the GIF paths pass
        // true.
        InAppUtils.loadImage(
                getContext(),
                sdkInstance,
                view,
                toLoad,
                meta,
                density,
                false
        );
        sdkInstance.logger.verbose(() -> loadBitmapDoneLog());
    }

    /**
     * places the provided gif to the imageview.
     *
     * @param toRenderIn renders in view of these dimensions.
     * @param view       view where the rendering will take place.
     */
    public final void renderGif(
            ImageView view,
            boolean shouldEnlarge,
            InAppWidget widget,
            ImageStyle style,
            Dimension toRenderIn,
            ImageMeta meta
    ) throws DownloadException {
        sdkInstance.logger.verbose(() -> loadGifStartLog());
        File file = mediaLoader.getGifFile(
                widget.getComponent().content,
                campaign.getCampaignId()
        );
        if (file == null || !file.exists()) {
            throw new DownloadException("Gif Download failure");
        }
        sdkInstance.logger.verbose(() -> gifRealDimLog(style));

        // Height comes from the style's real GIF dimensions, not from the file. For example, width
        // 720 with a real 480x270 gives 405.
        toRenderIn.height = (int) ((toRenderIn.width * style.getRealHeight()) / style.getRealWidth());
        sdkInstance.logger.verbose(() -> gifFinalDimLog(toRenderIn));
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
        // Enlarged GIFs are centered in FrameLayout params and stretched with FIT_XY. Otherwise
        // they keep their aspect ratio with FIT_CENTER in LinearLayout params.
        if (shouldEnlarge) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    toRenderIn.width,
                    toRenderIn.height
            );
            layoutParams.gravity = Gravity.CENTER;
            view.setLayoutParams(layoutParams);
            scaleType = ImageView.ScaleType.FIT_XY;
        } else {
            view.setLayoutParams(new LinearLayout.LayoutParams(toRenderIn.width, toRenderIn.height));
        }
        view.setScaleType(scaleType);
        // Loading is posted to the handler, so it runs after this method returns. Failures there
        // are logged in loadGifIntoView and never reach createInAppView.
        ThreadManager.instance.getHandler().post(() -> loadGifIntoView(
                view,
                file,
                meta
        ));
        sdkInstance.logger.verbose(() -> loadGifDoneLog());
    }

    private void loadGifIntoView(ImageView view, File file, ImageMeta meta) {
        try {
            InAppUtils.loadImage(
                    getContext(),
                    sdkInstance,
                    view,
                    file,
                    meta,
                    density,
                    true
            );
        } catch (Throwable t) {
            // Catches Throwable, so a failed posted load leaves the view empty instead of crashing
            // the handler.
            sdkInstance.logger.log(1, t, () -> styleContainerEmptyLog());
        }
    }

    public final TextView createTextView(
            InAppWidget widget,
            Orientation containerOrientation,
            Dimension toExclude
    ) {
        sdkInstance.logger.verbose(() -> textWidgetLog(widget));
        TextView view = new TextView(getContext());
        applyTextStyle(view, widget.getComponent());
        TextStyle style = (TextStyle) widget.getComponent().style;
        view.setTextSize(style.getFont().getSize());
        if (style.getFont().getColor() != null) {
            view.setTextColor(ViewUtils.getTextColor(sdkInstance, style));
        }
        @SuppressLint("DiscouragedApi") int fontId = getContext().getResources().getIdentifier(
                style.getFont().getName(),
                "font",
                getContext().getPackageName()
        );
        if (fontId > 0) {
            view.setTypeface(n0.h_2.g(getContext(), fontId));
        }
        // Width is reduced by the exclusion for every in-app type, while height always wraps the
        // text content.
        Dimension mappedDimensions = ViewUtils.getViewDimension(deviceDimen, widget.getComponent().style);
        mappedDimensions.width -= toExclude.width;
        sdkInstance.logger.verbose(() -> textCampaignDimLog(mappedDimensions));
        sdkInstance.logger.verbose(() -> textToExcludeLog(toExclude));
        mappedDimensions.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        Spacing padding = transformPadding(style.getPadding());
        sdkInstance.logger.verbose(() -> textPaddingLog(padding));
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        sdkInstance.logger.verbose(() -> textFinalDimLog(mappedDimensions));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                mappedDimensions.width,
                mappedDimensions.height
        );
        ViewUtils.applyLayoutGravity(layoutParams, containerOrientation, style);
        final Spacing margins = ViewUtils.transformMargin(
                sdkInstance,
                deviceDimen,
                style.getMargin()
        );
        layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom);
        view.setLayoutParams(layoutParams);

        // A GradientDrawable background is set even when the style has no color or border.
        GradientDrawable background = new GradientDrawable();
        if (style.getBackground() != null && style.getBackground().getColor() != null) {
            background.setColor(ViewUtils.parseColor(style.getBackground().getColor()));
        }
        if (style.getBorder() != null) {
            ViewUtils.applyBorder(style.getBorder(), background, density);
        }
        ViewUtils.setBackgroundDrawable(view, background, campaign.getInAppType());

        // Payload alignment wins. Without it, text is centered except NON_INTRUSIVE plain text,
        // which keeps the TextView's default gravity.
        Integer textAlignmentHorizontal = ViewUtils.getTextGravity(style.getAlignment());
        if (textAlignmentHorizontal != null) {
            view.setGravity(Gravity.CENTER | textAlignmentHorizontal);
        } else if (!campaign.getInAppType().equals("NON_INTRUSIVE") ||
                widget.getViewType() == WidgetType.FEEDBACK_TEXT) {
            view.setGravity(Gravity.CENTER);
        }
        view.setVisibility(style.getVisibility().toViewVisibility());
        // A value of -1 means no line limit. Any other value caps the lines and ends truncated
        // text with an ellipsis.
        if (style.getMaxLines() != -1){
            view.setMaxLines(style.getMaxLines());
            view.setEllipsize(TextUtils.TruncateAt.END);
        }
        return view;
    }

    public final View createVideoView(
            InAppWidget widget,
            Orientation orientation,
            RelativeLayout mainContainer,
            Dimension toExclude
    ) throws IOException, MediaMetaException, VideoLoadException {
        sdkInstance.logger.verbose(() -> videoViewLog());
        // Replaces the renderer with a video builder, which creates the view. Its IOException,
        // MediaMetaException and VideoLoadException propagate to createInAppView.
        nonIntrusiveRenderer = new VideoNudgeBuilder(
                getContext(),
                sdkInstance,
                viewConfig,
                campaign,
                mediaLoader,
                density,
                widget
        );
        return ((VideoNudgeBuilder) nonIntrusiveRenderer).createView(
                orientation,
                mainContainer,
                toExclude
        );
    }

    public final void setClickAction(View view, List<ClickAction> actions) {
        // Null actions attach no listener. An empty list still attaches one that runs nothing.
        if (actions == null) {
            sdkInstance.logger.verbose(() -> addActionNoTypeLog());
            return;
        }
        sdkInstance.logger.verbose(() -> addActionExecuteLog(actions));
        view.setOnClickListener(v -> executeActions(actions, v));
    }

    private void executeActions(List<ClickAction> actions, View clickedView) {
        // The activity is fetched at click time, not at creation. When it is null, no action runs.
        Activity activity = com.moengage.inapp.internal.d_2.a.g();
        if (activity == null) {
            sdkInstance.logger.verbose(() -> executeActionsNoActivityLog());
            return;
        }
        // A new executor is made per click, and every action runs in list order against rootView.
        ActionExecutor executor = new ActionExecutor(activity, sdkInstance);
        for (ClickAction action : actions) {
            sdkInstance.logger.verbose(() -> onClickLog(action));
            executor.executeAction(
                    rootView,
                    action,
                    campaign
            );
        }
    }

    public final MoERatingBar createRatingBar(
            InAppWidget widget,
            Orientation containerOrientation,
            Dimension toExclude
    ) {
        sdkInstance.logger.verbose(() -> ratingWidgetLog(widget));
        MoERatingBar bar = new MoERatingBar(getContext());
        // Set as not an indicator, so users can change the rating.
        bar.setIsIndicator(false);
        RatingStyle style = (RatingStyle) widget.getComponent().style;
        bar.setNumStars(style.getNumberOfStars());
        // Half steps allow ratings such as 3.5, and whole steps allow only integers.
        bar.setStepSize(style.isHalfStepAllowed() ? 0.5f : 1.0f);
        bar.setColor(ViewUtils.parseColor(style.getColor()));
        Dimension mappedValues = ViewUtils.getViewDimension(deviceDimen, style);
        // Height is the style height times density, replacing the percentage-based height. Width
        // keeps the style mapping and shrinks by the exclusion only for NON_INTRUSIVE.
        mappedValues.height = (int) (style.getHeight() * density);
        if (campaign.getInAppType().equals("NON_INTRUSIVE")) {
            mappedValues.width -= toExclude.width;
        }
        sdkInstance.logger.verbose(() -> ratingCampaignDimLog(mappedValues));
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(mappedValues.width, mappedValues.height);
        ViewUtils.applyLayoutGravity(layoutParams, containerOrientation, style);

        final Spacing margins = ViewUtils.transformMargin(
                sdkInstance,
                deviceDimen,
                style.getMargin()
        );
        layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom);
        bar.setLayoutParams(layoutParams);
        // A GradientDrawable background is set even when no border is given.
        GradientDrawable drawable = new GradientDrawable();
        if (style.getBorder() != null) {
            ViewUtils.applyBorder(style.getBorder(), drawable, density);
        }
        ViewUtils.setBackgroundDrawable(bar, drawable, campaign.getInAppType());
        return bar;
    }

    public final MoECustomRatingBar createCustomRatingBar(
            InAppWidget widget,
            Orientation containerOrientation,
            Dimension toExclude
    ) {
        sdkInstance.logger.verbose(() -> customRatingWidgetLog(widget));
        // The builder creates and sizes the bar. Only the rating-change listener is attached here.
        MoECustomRatingBar bar = customRatingBarBuilder.createCustomRatingBar(
                widget,
                containerOrientation,
                toExclude
        );
        CustomRatingComponent meta = (CustomRatingComponent) widget.getComponent();
        bar.setOnRatingBarChangeListener(
                (ratingBar, rating, fromUser) -> handleRatingChange(
                        widget,
                        meta,
                        ratingBar,
                        rating,
                        fromUser
                )
        );
        sdkInstance.logger.verbose(() -> customRatingCreatedLog());
        return bar;
    }

    public final void applyBackground(LinearLayout layout, ContainerStyle style) {
        // Sets a plain color first. When a border exists, a border drawable with the same color
        // replaces that background.
        if (style.getBackground() != null && style.getBackground().getColor() != null) {
            layout.setBackgroundColor(ViewUtils.parseColor(style.getBackground().getColor()));
        }
        if (style.getBorder() != null) {
            GradientDrawable drawable = ViewUtils.createBorderDrawable(
                    style.getBorder(),
                    density
            );
            if (style.getBackground() != null && style.getBackground().getColor() != null) {
                drawable.setColor(ViewUtils.parseColor(style.getBackground().getColor()));
            }
            ViewUtils.setBackgroundDrawable(layout, drawable, campaign.getInAppType());
        }
    }

    public final void applyDimensions(View view, Style payload, Boolean isMainContainer) {
        final Dimension mappedDimension = ViewUtils.getViewDimension(
                deviceDimen,
                payload
        );
        sdkInstance.logger.verbose(() -> popUpDimensionSetLog(mappedDimension));
        final Dimension originalViewDimension = measureView(view);
        sdkInstance.logger.verbose(() -> popUpComputedDimLog(originalViewDimension));
        // Measured height wins when it is larger than the styled one. For example, style 200 and a
        // measured 260 give 260, so content is never cut by the style height.
        mappedDimension.height = Math.max(mappedDimension.height, originalViewDimension.height);
        // A FULLSCREEN primary container forces every container handled here to match its parent's
        // height.
        if (getPrimaryContainer().getDisplayMode() == DisplayMode.FULLSCREEN) {
            mappedDimension.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        ViewGroup.LayoutParams layoutParams;
        // The params type must match the parent: RelativeLayout for the top content container
        // inside its wrapper, and LinearLayout for nested ones.
        if (isMainContainer) {
            layoutParams = new RelativeLayout.LayoutParams(
                    mappedDimension.width,
                    mappedDimension.height
            );
        } else {
            layoutParams = new LinearLayout.LayoutParams(
                    mappedDimension.width,
                    mappedDimension.height
            );
        }
        view.setLayoutParams(layoutParams);
    }

    public final void applyLayoutMargins(RelativeLayout.LayoutParams layoutParams, Style style) {
        // Horizontal margins are measured against the device width and vertical margins against
        // its height. The layout's existing margins are overwritten, not added to.
        MarginSpacing spacing = style.getMargin();
        layoutParams.leftMargin = ViewUtils.transformToPixels(spacing.left, deviceDimen.width);
        layoutParams.rightMargin = ViewUtils.transformToPixels(spacing.right, deviceDimen.width);
        layoutParams.topMargin = ViewUtils.transformToPixels(spacing.top, deviceDimen.height);
        layoutParams.bottomMargin = ViewUtils.transformToPixels(spacing.bottom, deviceDimen.height);
    }

    /**
     * Converts the given {@link PaddingSpacing} into device pixels.
     */
    public final Spacing transformPadding(PaddingSpacing padding) {
        // Zero values skip conversion and stay 0. Horizontal padding is measured against the
        // device width and vertical padding against its height.
        final Spacing convertedPadding = new Spacing(
                padding.left == 0 ? 0 : ViewUtils.transformToPixels(padding.left, deviceDimen.width),
                padding.right == 0 ? 0 : ViewUtils.transformToPixels(padding.right, deviceDimen.width),
                padding.top == 0 ? 0 : ViewUtils.transformToPixels(padding.top, deviceDimen.height),
                padding.bottom == 0 ? 0 : ViewUtils.transformToPixels(padding.bottom, deviceDimen.height)
        );
        sdkInstance.logger.verbose(() -> transformPaddingLog(convertedPadding));
        return convertedPadding;
    }

    public final View wrapContainer(
            ContainerComponent containerMeta,
            RelativeLayout mainContainer
    ) throws IOException, MediaMetaException, DownloadException, VideoLoadException {
        // A RelativeLayout wrapper holds the background image underneath the content LinearLayout.
        RelativeLayout container = new RelativeLayout(getContext());
        // Must be set before createContainer, which compares ids with it to recognise this as the
        // top content container.
        currentContainerId = containerMeta.getId();
        // The exclusion is primaryContainerDimen plus this container's own doubled border.
        View containerView = createContainer(
                containerMeta,
                mainContainer,
                computeContainerDimension(containerMeta, primaryContainerDimen)
        );
        if (containerView == null) {
            throw new MediaMetaException(
                    "One of the container/widget creation wasn't " +
                            "successful cannot create view further"
            );
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        ContainerStyle style = (ContainerStyle) containerMeta.style;
        applyLayoutMargins(layoutParams, containerMeta.style);
        container.setLayoutParams(layoutParams);
        Spacing padding = transformPadding(style.getPadding());
        container.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        // Width comes from the style, and height from the measured content, so the background
        // image matches the content's height.
        Dimension containerDimension = new Dimension(
                ViewUtils.getViewDimension(deviceDimen, containerMeta.style).width,
                measureView(containerView).height
        );
        sdkInstance.logger.verbose(() -> popUpDimensionLog(containerDimension));

        // The background goes in before the content, and index 0 also keeps the image underneath.
        addContainerBackground(
                container,
                style,
                containerDimension,
                false,
                primaryContainerDimen
        );
        container.addView(containerView);
        ViewUtils.applyAlignment(sdkInstance, container, campaign.getAlignment());
        // A fixed id, which positionCloseButton reads through containerView for POP_UP alignment.
        container.setId(12345);
        return container;
    }

    public final ContainerStyle getPrimaryContainer() {
        // Throws when the campaign has no primary container. Every display-mode check in this
        // class goes through here.
        if (campaign.getPrimaryContainer() == null) {
            throw new IllegalStateException("no primary container found");
        }
        return (ContainerStyle) campaign.getPrimaryContainer().style;
    }

    public final Dimension computeContainerDimension(
            ContainerComponent container,
            Dimension parentDimension
    ) {
        sdkInstance.logger.verbose(() -> styleDimensionsStartLog());
        ContainerStyle style = (ContainerStyle) container.style;
        int backgroundBorder = 0;

        // Border width counts only when a background is also present, matching the padding rule in
        // createContainer.
        if (style.getBackground() != null && style.getBorder() != null) {
            backgroundBorder = (int)(style.getBorder().getWidth() * density);
        }
        Dimension excludeDimensions = new Dimension(
                2 * backgroundBorder,
                2 * backgroundBorder
        );
        sdkInstance.logger.verbose(() -> excludeDimensionsPrimaryLog());
        sdkInstance.logger.verbose(() -> excludeDimensionsLog(excludeDimensions));
        // Returns a new Dimension and leaves parentDimension unchanged. For example, parent (6, 6)
        // with a border of 3 px gives (12, 12).
        excludeDimensions.width += parentDimension.width;
        excludeDimensions.height += parentDimension.height;
        sdkInstance.logger.verbose(() -> excludeCompletedLog(excludeDimensions));
        return excludeDimensions;
    }

    public final Dimension measureView(View view) {
        // Passes UNSPECIFIED with size 0 on both axes, so the view reports its desired size
        // without constraints.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return new Dimension(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Nullable
    public final ViewElement findWidgetByType(
            List<ViewElement> widgets,
            ElementType type
    ) {
        // Returns the first element of the type, or null for an empty list or when there is no
        // match.
        for (ViewElement element : widgets) {
            if (element.getType() == type) {
                return element;
            }
        }
        return null;
    }

    private void handleRatingChange(
            InAppWidget widget,
            CustomRatingComponent meta,
            RatingBar bar,
            float rating,
            boolean fromUser
    ) {
        try {
            sdkInstance.logger.verbose(() -> ratingChangedLog(rating));
            // Without a rating-change action among the widget's actions, the change is only
            // logged.
            RatingIcon ratingIconMeta = ViewUtils.getRatingChangeAction(widget.getActions());
            if (ratingIconMeta == null) {
                sdkInstance.logger.verbose(() -> ratingChangeActionNullLog());
                return;
            }

            // The rating is truncated to an int key, so 3.5 looks up 3. When no item is found
            // there, the change is logged and nothing runs.
            CustomRatingItem ratingItem = (CustomRatingItem) meta.getRatingItems().get((int) rating);
            if (ratingItem == null) {
                sdkInstance.logger.log(1,
                        () -> ratingIconMissingLog(rating)
                );
                return;
            }
            // Brings the selected item's actions into the rating-change action before it is
            // executed.
            ViewUtils.updateRatingActions(
                    ratingIconMeta.getActions(),
                    ratingItem.getActions()
            );
            // The activity is fetched at change time. When it is null, the action is skipped.
            Activity activity = com.moengage.inapp.internal.d_2.a.g();
            if (activity == null) {
                sdkInstance.logger.verbose(() -> ratingNoActivityLog());
                return;
            }
            ActionExecutor executor = new ActionExecutor(activity, sdkInstance);
            executor.executeAction(
                    rootView,
                    ratingIconMeta,
                    campaign
            );
        } catch (Throwable t) {
            sdkInstance.logger.log(1, t, () -> customRatingEmptyLog());
        }
    }

    private void handleFocusChange(
            InAppWidget widget,
            View view,
            boolean hasFocus
    ) {
        sdkInstance.logger.verbose(() -> focusChangeLog(hasFocus));
        try {
            // Only focus gain calls handleFocusGain with rootView, but the focus style is updated
            // on both gain and loss.
            if (hasFocus) {
                ViewUtils.handleFocusGain(getContext(), sdkInstance, view, rootView, campaign);
            }
            ViewUtils.updateFocusStyle(sdkInstance, view, widget, hasFocus);
        } catch (Throwable t) {
            sdkInstance.logger.log(1, t, () -> focusEmptyLog());
        }
    }

    /**
     * Static text builders for the logger lambdas. They are invoked only when a message is
     * actually logged.
     */
    @NonNull
    public static String imageWidgetLog(final InAppWidget widget) {
        return "InApp_8.4.0_ViewEngine createImageView() : Will create this widget: " + widget;
    }

    @NonNull
    public static String styleContainerGifMissingLog() {
        return "InApp_8.4.0_ViewEngine styleContainer() : Image is of gif type,glide library is missing.";
    }

    @NonNull
    public static String gifDependencyLog() {
        return "InApp_8.4.0_ViewEngine createImageView() : Image is of gif type, gif dependency not present";
    }

    @NonNull
    public static String resizableNudgeStyleLog() {
        return "InApp_8.4.0_ViewEngine styleContainer() : error styling resizeable nudge.";
    }

    @NonNull
    public static String imageCampaignDimensionLog(Dimension mapped) {
        return "InApp_8.4.0_ViewEngine createImageView() : Campaign Dimension: " + mapped;
    }

    @NonNull
    public static String transformPaddingLog(Spacing convertedPadding) {
        return "InApp_8.4.0_ViewEngine transformPadding() : Padding: " + convertedPadding;
    }

    @NonNull
    public static String imageToExcludeLog(Dimension toExclude) {
        return "InApp_8.4.0_ViewEngine createImageView() : toExclude: " + toExclude;
    }

    @NonNull
    public static String fullscreenDimensionLog(Dimension imageContainerDimension) {
        return "InApp_8.4.0_ViewEngine createImageView(): fullscreen Dimensions: " +
                imageContainerDimension;
    }

    @NonNull
    public static String imageMarginLog(Spacing margins) {
        return "InApp_8.4.0_ViewEngine createImageView() : Image marginSpacing: " + margins;
    }

    @NonNull
    public static String imagePaddingLog(Spacing padding) {
        return "InApp_8.4.0_ViewEngine createImageView() : Image Padding: " + padding;
    }

    @NonNull
    public static String imageWidgetCreatedLog(InAppWidget widget) {
        return "InApp_8.4.0_ViewEngine createImageView() : widget: " + widget + " creation completed";
    }

    @NonNull
    public static String resizableGifLog() {
        return "InApp_8.4.0_ViewEngine createImageView() : resizeable gif, creating container";
    }

    /**
     * An instance method because it reads the campaign id.
     */
    @NonNull
    private String createInAppLog() {
        return "InApp_8.4.0_ViewEngine createInApp() : Will try to create in-app view for " +
                "campaign-id: " + campaign.getCampaignId();
    }

    @NonNull
    private String createInAppDimensionLog() {
        // Reads instance fields, so it reflects the device dimensions and status bar height given
        // in the constructor.
        return "InApp_8.4.0_ViewEngine createInApp() : Device Dimensions: " + deviceDimen + " Status Bar " +
                "height: " + statusBarHeight;
    }

    @NonNull
    public static String createInAppCompleteLog() {
        return "InApp_8.4.0_ViewEngine createInApp() : InApp creation complete, returning created " +
                "view.";
    }

    @NonNull
    public static String createInAppEmptyLog() {
        // The empty message is paired with the caught throwable, which carries the details.
        return "InApp_8.4.0_ViewEngine createInApp() : ";
    }

    @NonNull
    public static String popUpDimensionLog(Dimension containerDimension) {
        return "InApp_8.4.0_ViewEngine createPopUp() : Pop up view Dimensions: " + containerDimension;
    }

    @NonNull
    public static String primaryContainerStartLog() {
        return "InApp_8.4.0_ViewEngine createPrimaryContainer() : will create primary container";
    }

    @NonNull
    public static String primaryContainerCampaignDimLog(Dimension dimensions) {
        return "InApp_8.4.0_ViewEngine createPrimaryContainer() : Campaign Dimension: " + dimensions;
    }

    @NonNull
    public static String primaryContainerComputedDimLog(Dimension contentViewDimen) {
        return "InApp_8.4.0_ViewEngine createPrimaryContainer() : Computed Dimension: " + contentViewDimen;
    }

    @NonNull
    public static String primaryContainerDoneLog() {
        return "InApp_8.4.0_ViewEngine createPrimaryContainer() : creation completed.";
    }

    @NonNull
    public static String ratingWidgetLog(InAppWidget widget) {
        return "InApp_8.4.0_ViewEngine createRatingBar() : Will create rating widget: " + widget;
    }

    @NonNull
    public static String ratingCampaignDimLog(Dimension mappedValues) {
        return "InApp_8.4.0_ViewEngine createRatingBar() : Campaign dimensions: " + mappedValues;
    }

    @NonNull
    public static String textWidgetLog(InAppWidget widget) {
        return "InApp_8.4.0_ViewEngine createTextView() : Will create text widget: " + widget;
    }

    @NonNull
    public static String textCampaignDimLog(Dimension mappedDimensions) {
        return "InApp_8.4.0_ViewEngine createTextView() : Campaign Dimension: " + mappedDimensions;
    }

    @NonNull
    public static String textToExcludeLog(Dimension toExclude) {
        return "InApp_8.4.0_ViewEngine createTextView() : toExclude: " + toExclude;
    }

    @NonNull
    public static String textPaddingLog(Spacing padding) {
        return "InApp_8.4.0_ViewEngine createTextView() : Padding: " + padding;
    }

    @NonNull
    public static String textFinalDimLog(Dimension mappedDimensions) {
        return "InApp_8.4.0_ViewEngine createTextView() : Final Dimensions: " + mappedDimensions;
    }

    @NonNull
    public static String videoViewLog() {
        return "InApp_8.4.0_ViewEngine createVideoView(): ";
    }

    @NonNull
    public static String widgetCreatingLog(InAppWidget viewToBeCreated) {
        return "InApp_8.4.0_ViewEngine createWidget() : Creating widget: " + viewToBeCreated;
    }

    @NonNull
    public static String widgetToExcludeLog(Dimension toExclude) {
        return "InApp_8.4.0_ViewEngine createWidget() : toExclude: " + toExclude;
    }

    @NonNull
    public static String addActionNoTypeLog() {
        return "InApp_8.4.0_ViewEngine addAction() : View does not have any actionType.";
    }

    @NonNull
    public static String focusChangeLog(boolean hasFocus) {
        return "InApp_8.4.0_ViewEngine onFocusChange() : hasFocus: " + hasFocus;
    }

    @NonNull
    public static String addActionExecuteLog(List<ClickAction> actions) {
        return "InApp_8.4.0_ViewEngine addAction() : Will try to execute actionType: " + actions;
    }

    @NonNull
    public static String focusEmptyLog() {
        return "InApp_8.4.0_ViewEngine onFocusChange() :";
    }

    @NonNull
    public static String executeActionsNoActivityLog() {
        return "InApp_8.4.0_ViewEngine addAction() : Activity is null, Returning";
    }

    @NonNull
    public static String onClickLog(ClickAction action) {
        return "InApp_8.4.0_ViewEngine onClick() : Will execute actionType: " + action;
    }

    @NonNull
    public static String styleDimensionsStartLog() {
        return "InApp_8.4.0_ViewEngine getStyleDimensionsToExclude() : will set dimensions";
    }

    /**
     * An instance method because it reads primaryContainerDimen, which is still zero-valued only
     * if logged before createPrimaryContainer assigns it.
     */
    @NonNull
    private String excludeDimensionsPrimaryLog() {
        return "InApp_8.4.0_ViewEngine getStyleDimensionsToExclude() : primaryContainerExcludeDimen: " + primaryContainerDimen;
    }

    @NonNull
    public static String buttonWidgetLog(InAppWidget widget) {
        return "InApp_8.4.0_ViewEngine createButton() : Will create button widget " + widget;
    }

    @NonNull
    public static String excludeDimensionsLog(Dimension excludeDimensions) {
        return "InApp_8.4.0_ViewEngine getStyleDimensionsToExclude() : toExclude: " + excludeDimensions;
    }

    @NonNull
    public static String buttonStyleLog(ButtonStyle style) {
        return "InApp_8.4.0_ViewEngine createButton() : Style: " + style;
    }

    @NonNull
    public static String excludeCompletedLog(Dimension excludeDimensions) {
        return "InApp_8.4.0_ViewEngine getStyleDimensionsToExclude() : completed toExclude: " + excludeDimensions;
    }

    @NonNull
    public static String buttonCampaignDimLog(Dimension buttonDimensions) {
        return "InApp_8.4.0_ViewEngine createButton() : Campaign Dimension: " + buttonDimensions;
    }

    @NonNull
    public static String loadBitmapStartLog() {
        return "InApp_8.4.0_ViewEngine loadBitmap() : will load bitmap in ImageView.";
    }

    @NonNull
    public static String buttonPaddingLog(Spacing padding) {
        return "InApp_8.4.0_ViewEngine createButton() : Padding: " + padding;
    }

    @NonNull
    public static String bitmapDimensionsLog(Dimension toRenderAs) {
        return "InApp_8.4.0_ViewEngine loadBitmap() : Image dimensions: " + toRenderAs;
    }

    @NonNull
    public static String buttonCalcDimLog(Dimension calculatedDimensions) {
        return "InApp_8.4.0_ViewEngine createButton() : Calculated Dimensions: " + calculatedDimensions;
    }

    @NonNull
    public static String bitmapFinalDimLog(Dimension toRenderIn) {
        return "InApp_8.4.0_ViewEngine loadBitmap() : Final dimensions: " + toRenderIn;
    }

    @NonNull
    public static String buttonMinHeightLog(int styledHeight) {
        return "InApp_8.4.0_ViewEngine createButton() : Minimum height for widget: " + styledHeight;
    }

    @NonNull
    public static String loadBitmapDoneLog() {
        return "InApp_8.4.0_ViewEngine loadBitmap() : completed";
    }

    @NonNull
    public static String buttonFinalDimLog(Dimension buttonDimensions) {
        return "InApp_8.4.0_ViewEngine createButton() : Final Dimensions: " + buttonDimensions;
    }

    @NonNull
    public static String loadGifStartLog() {
        return "InApp_8.4.0_ViewEngine loadGif() : will load gif in ImageView.";
    }

    @NonNull
    public static String closeButtonLog(InAppWidget widget) {
        return "InApp_8.4.0_ViewEngine createCloseButton() : Will create close button. " + widget;
    }

    @NonNull
    public static String gifRealDimLog(ImageStyle style) {
        // The real GIF dimensions are truncated to int for display only. renderGif uses the
        // untruncated values.
        return "InApp_8.4.0_ViewEngine loadGif() : Real dimensions: " +
                new Dimension((int) style.getRealWidth(),(int) style.getRealHeight());
    }

    @NonNull
    public static String containerWidgetHiddenLog(InAppWidget inAppWidget) {
        return "InApp_8.4.0_ViewEngine createContainer() : Display type of widget is false. " +
                "Will not create widget. " + inAppWidget;
    }

    @NonNull
    public static String gifFinalDimLog(Dimension toRenderIn) {
        return "InApp_8.4.0_ViewEngine loadGif() : Final Dimensions: " + toRenderIn;
    }

    @NonNull
    public static String containerHiddenLog(ContainerComponent childContainer) {
        return "InApp_8.4.0_ViewEngine createContainer() : Display type of container is false. "
                + "Will not create container. " +
                childContainer;
    }

    @NonNull
    public static String styleContainerEmptyLog() {
        // Also used for failed posted GIF loads, paired with the throwable.
        return "InApp_8.4.0_ViewEngine styleContainer() : ";
    }

    @NonNull
    public static String containerLog(ContainerComponent parentContainer) {
        return "InApp_8.4.0_ViewEngine createContainer() : " + parentContainer.style;
    }

    @NonNull
    public static String customRatingWidgetLog(InAppWidget widget) {
        return "InApp_8.4.0_ViewEngine createCustomRatingBar() : Will create rating widget: " + widget;
    }

    @NonNull
    public static String loadGifDoneLog() {
        return "InApp_8.4.0_ViewEngine loadGif() : completed";
    }

    @NonNull
    public static String ratingChangedLog(float rating) {
        return "InApp_8.4.0_ViewEngine createCustomRatingBar() : " +
                "onRatingChanged() : rating: " + rating;
    }

    @NonNull
    public static String setPrimaryDimStartLog() {
        return "InApp_8.4.0_ViewEngine setPrimaryContainerDimensions() : will set dimensions";
    }

    @NonNull
    public static String ratingChangeActionNullLog() {
        return "InApp_8.4.0_ViewEngine createCustomRatingBar() onRatingChanged() : " +
                "ratingChangeAction is null.";
    }

    @NonNull
    public static String setPrimaryDimDoneLog() {
        return "InApp_8.4.0_ViewEngine setPrimaryContainerDimensions() : completed";
    }

    @NonNull
    public static String ratingIconMissingLog(float rating) {
        return "InApp_8.4.0_ViewEngine createCustomRatingBar() : " +
                "Couldn't find rating icon for rating " + rating;
    }

    @NonNull
    public static String popUpDimensionSetLog(Dimension mappedDimension) {
        return "InApp_8.4.0_ViewEngine setViewDimensionsPopUp() : Campaign Dimension " +
                mappedDimension;
    }

    @NonNull
    public static String ratingNoActivityLog() {
        // The same text as executeActionsNoActivityLog, but used by the rating-change path.
        return "InApp_8.4.0_ViewEngine addAction() : Activity is null, Returning";
    }

    @NonNull
    public static String popUpComputedDimLog(Dimension originalViewDimension) {
        return "InApp_8.4.0_ViewEngine setViewDimensionsPopUp() : Computed dimension: " + originalViewDimension;
    }

    @NonNull
    public static String customRatingEmptyLog() {
        return "InApp_8.4.0_ViewEngine createCustomRatingBar() : ";
    }

    @NonNull
    public static String styleContainerStartLog() {
        return "InApp_8.4.0_ViewEngine styleContainer() : will style container";
    }

    @NonNull
    public static String borderLog(final int finalBackgroundBorder, final int borderRadius) {
        // Takes the converted border width in pixels and the unscaled radius, as computed in
        // addContainerBackground.
        return "InApp_8.4.0_ViewEngine styleContainer() : borderWidth: " + finalBackgroundBorder +
                ", borderRadius: " + borderRadius;
    }

    @NonNull
    public static String customRatingCreatedLog() {
        return "InApp_8.4.0_ViewEngine createCustomRatingBar() : " +
                "MoECustomRatingBar created successfully.";
    }

    @NonNull
    public static String styleBackgroundLog() {
        return "InApp_8.4.0_ViewEngine styleContainer() : background has content.";
    }

}
