/*
 * Recycler view holder that shows one image attachment with Fresco and opens a viewer when tapped.
 * The constructor fixes per-holder settings: the layout params, feed id, parent object,
 * animated-list mode, screen width and whether animations autoplay. onBind builds an image
 * controller for each attachment it is given. onClick reads the attachment and position saved by
 * the last onBind to choose between a web file viewer and ImagePageViewerActivity. The two static
 * helpers pick a scale type from a loaded image's size.
 */
package com.ms.engage.ui.autoVideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ms.engage.R;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Engage;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.ui.ColleagueProfileView;
import com.ms.engage.ui.FeedDetailsView;
import com.ms.engage.ui.ImagePageViewerActivity;
import com.ms.engage.ui.MAWebView;
import com.ms.engage.ui.NewReaderPostDetailActivity;
import com.ms.engage.ui.PageDetailActivity;
import com.ms.engage.ui.ProjectDetailsView;
import com.ms.engage.ui.feed.team.ProjectWallScreen;
import com.ms.engage.ui.ideas.activities.IdeaCampaignDetailActivity;
import com.ms.engage.ui.ideas.activities.IdeaDetailView;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;

import java.util.HashMap;

import ms.imfusion.model.MModel;

public class ImageViewHolder extends BaseViewHolder implements View.OnClickListener {
    public static int LAYOUT_ID = R.layout.attachment_image_item;

    /**
     * Set by onBind and read by onClick; it is null until the first bind, which onClick checks
     * only in the Box branch.
     */
    private Attachment attachment;
    private int position;
    SimpleDraweeView imageView;
    private RelativeLayout.LayoutParams layoutParams;
    private String feedId;
    private Object parentObject;
    /**
     * Passed to Fresco's setAutoPlayAnimations; it is true only on the detail screens listed in
     * the constructor.
     */
    private boolean autoPlay = false;
    /**
     * Starts at 300 but the constructor replaces it with the display width in pixels; animated
     * items use it as their width, and also as their height when the URL gives no size.
     */
    private int maxWidth=300;
    private boolean animated;

    // Small images stay centred; larger ones take their own aspect ratio.
    static void applyImageSize(ImageViewHolder holder, SimpleDraweeView view, ImageInfo info) {
        // A null info leaves the view unchanged. Both sides must be under 200 for centring:
        // 150x180 stays CENTER_INSIDE, while 150x300 gets aspect ratio 0.5 with FIT_XY, and
        // 800x400 gets 2.0.
        if (info != null) {
            int width = info.getWidth();
            int height = info.getHeight();
            GenericDraweeHierarchy hierarchy;
            ScalingUtils.ScaleType scaleType;
            if (width < 200 && height < 200) {
                hierarchy = view.getHierarchy();
                scaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
            } else {
                // Setting the ratio first makes the view match the image's shape, so FIT_XY does
                // not distort it.
                view.setAspectRatio((float) width / height);
                hierarchy = view.getHierarchy();
                scaleType = ScalingUtils.ScaleType.FIT_XY;
            }
            hierarchy.setActualImageScaleType(scaleType);
        }
    }

    // Small images stay centred; larger ones are cropped from the top.
    static void applyImageCrop(ImageViewHolder holder, ImageInfo info, SimpleDraweeView view) {
        // Unlike applyImageSize, info is used without a null check, so callers must pass a loaded
        // image's info.
        int width = info.getWidth();
        int height = info.getHeight();
        if (width < 200 && height < 200) {
            view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        } else {
            view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            // Focus point (0.5, 0) is the horizontal centre of the top edge, so cropping keeps the
            // top of tall images.
            view.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
        }
    }

    @Override
    public void onBind(BaseViewHolder holder, Object data, int position) {
        attachment = (Attachment) data;
        this.position = position;

        // Only attachments without a repository type load an image here; the others get FIT_XY and
        // the constructor's layout params, with no new request.
        if(attachment.repositoryType == null) {
            // A placeholder of -1 means none has been chosen yet; the resolved id is stored on the
            // attachment, so rebinding reuses it.
            if(attachment.placeHolderID  == -1) {
                attachment.placeHolderID = Utility.getPlaceHoldeImageResourceID();
            }

            Uri previewUrl = Uri.EMPTY;
            Uri imageUrl = Uri.EMPTY;

            if(attachment.smallPreviewURL != null) {
                previewUrl = Uri.parse(attachment.smallPreviewURL);
            }

            // With no previewURL the small preview serves as both the low-res and the main
            // request; if both are missing, both requests use Uri.EMPTY.
            if (attachment.previewURL != null) {
                imageUrl = Uri.parse(attachment.previewURL);
            } else {
                imageUrl = previewUrl;
            }

            AbstractDraweeControllerBuilder controllerBuilder = null;

            if (animated) {
                String url = attachment.previewURL;
                if (url == null) {
                    url = "";
                }

                if (url.startsWith("file://")) {
                    previewUrl = Uri.EMPTY;
                    url = attachment.extraData;
                    if(url == null) {
                        url = "";
                    }
                }

                HashMap<String, String> params = Utility.getParameterFromURL(url);
                String height_str = params.get("height");
                String width_str = params.get("width");


                imageView.getLayoutParams().width = maxWidth;

                // Both size parameters must be present: width=600 and height=300 give aspect ratio
                // 2.0 with wrapped height and no container padding. Non-numeric values make
                // parseInt throw NumberFormatException, and missing ones leave a maxWidth square.
                if (height_str != null && !height_str.isEmpty() && width_str != null && !width_str.isEmpty()) {
                    int height = Integer.parseInt(height_str);
                    int width = Integer.parseInt(width_str);
                    imageView.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    imageView.setAspectRatio((float) width / height);
                    ((ViewGroup) imageView.getParent()).setPadding(0, 0, 0, 0);
                } else {
                    imageView.getLayoutParams().height = maxWidth;
                }

                imageView.getHierarchy().setRoundingParams(new RoundingParams().setCornersRadius(0));

                AnimatedImageListener animatedImageListener = new AnimatedImageListener(this);

                // Passing the old controller lets Fresco reuse it when the holder is recycled.
                controllerBuilder =
                        Fresco.newDraweeControllerBuilder()
                                .setLowResImageRequest(ImageRequest.fromUri(previewUrl))
                                .setImageRequest(ImageRequest.fromUri(imageUrl))
                                .setOldController(imageView.getController()).setControllerListener(animatedImageListener).setAutoPlayAnimations(autoPlay);
            } else {
                imageView.getHierarchy().setPlaceholderImage(attachment.placeHolderID);

                ImageLoadListener listener=new ImageLoadListener(this);

                controllerBuilder =
                        Fresco.newDraweeControllerBuilder()
                                .setLowResImageRequest(ImageRequest.fromUri(previewUrl))
                                .setImageRequest(ImageRequest.fromUri(imageUrl))
                                .setOldController(imageView.getController()).setAutoPlayAnimations(autoPlay).setControllerListener(listener);
            }

            AbstractDraweeController controller = controllerBuilder.build();

            if (controller != null) {
                imageView.setController(controller);
            }

            // These run after the controller is set in both branches, so every non-repository item
            // starts as a top-focused crop over a stretched placeholder, replacing the plain
            // placeholder set in the non-animated branch.
            imageView.getHierarchy().setPlaceholderImage(attachment.placeHolderID, ScalingUtils.ScaleType.FIT_XY);
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);

            imageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
        } else {
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            imageView.setLayoutParams(layoutParams);
        }
        imageView.setVisibility(View.VISIBLE);
    }

    public ImageViewHolder(View itemView, RelativeLayout.LayoutParams layoutParams, String feedId, Object parentObject, int position, Activity context ,boolean isAnimatedList) {
        super(itemView);

        this.context = context;
        imageView = (SimpleDraweeView)itemView.findViewById(R.id.image);
        this.layoutParams = layoutParams;
        this.feedId = feedId;
        this.parentObject = parentObject;

        int imageSize = UiUtility.dpToPx(context,300);

        this.animated = isAnimatedList;

        imageView.setOnClickListener(this);

        maxWidth = UiUtility.getDisplayPixelWidth(context);

        // Only these detail screens autoplay animations; every other host leaves autoPlay false.
        if(context instanceof FeedDetailsView ||
                context instanceof NewReaderPostDetailActivity ||
                context instanceof PageDetailActivity ||
                context instanceof IdeaDetailView ||
                context instanceof IdeaCampaignDetailActivity)
            autoPlay = true;
    }

    @Override
    public void onClick(View v) {
        // With Box storage enabled every tap opens the Box viewer page in MAWebView; a missing
        // attachment shows a malformed-URL toast instead.
        if(Utility.isBoxStorageEnabled(context)) {
            if(attachment == null) {
                MAToast.makeText(context, context.getResources().getString(R.string.EXP_MALFORMED_URL),Toast.LENGTH_LONG);
                return;
            }
            StringBuilder url = new StringBuilder();

            url.append("https://").append(Engage.domain)
                    .append(".").append(Engage.url)
                    .append("/mobile/files/box_viewer?file_id=")
                    .append(((MModel) attachment).id);

            Intent intent = new Intent(context.getApplicationContext(),MAWebView.class);
            intent.putExtra("url",url.toString());
            intent.putExtra("title",attachment.name);
            if(context instanceof  BaseActivity)
                ((BaseActivity)context).isActivityPerformed = true;
            // The start goes through the application context, which requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        } else {
            Intent intent = new Intent(context.getApplicationContext(), ImagePageViewerActivity.class);

            // Comment attachments open as type 2 with the comment id and its parent; others open
            // as type 1 keyed by feedId. Ids must parse as integers or NumberFormatException is
            // thrown, and a value of zero or less returns without opening anything.
            if(parentObject instanceof Comment) {
                String id = ((Comment) parentObject).id;

                int comment_id = Integer.parseInt(id);
                if(comment_id>0) {
                    intent.putExtra("Id",id);
                    intent.putExtra("type",2);
                    intent.putExtra("feedId",feedId);
                    intent.putExtra("commentParentID",((Comment)parentObject).parentID);
                }else
                    return;
            } else {
                int feed_id = Integer.parseInt(feedId);
                if(feed_id>0) {
                    intent.putExtra("feedId",feedId);
                    intent.putExtra("Id",feedId);
                    intent.putExtra("type",1);
                } else
                    return;
            }
            intent.putExtra("position",position);
            intent.putExtra("attachmentId",((MModel)attachment).id);
            // ColleagueProfileView starts the viewer itself for a result with request code 13, so
            // it gets no NEW_TASK flag and refreshes its wall tab details first; other hosts
            // launch through the application context.
            if(!(context instanceof ColleagueProfileView))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(context instanceof ColleagueProfileView) {
                ((ColleagueProfileView) context).isActivityPerformed = true;
                ((ColleagueProfileView) context).updateWallTabDetails();
            }
            else if(context instanceof  BaseActivity)
                ((BaseActivity)context).isActivityPerformed = true;

            // Under a ProjectDetailsView parent the activity is cast to ProjectWallScreen, so any
            // other child type there would throw ClassCastException.
            if(context.getParent() !=null && context.getParent() instanceof ProjectDetailsView)
            {
                ((ProjectDetailsView)context.getParent()).isActivityPerformed = true;
                ((ProjectWallScreen)context).isKeyPressed = true;
            }

            if(context instanceof ColleagueProfileView)
                context.startActivityForResult(intent,13);
            else
                context.getApplicationContext().startActivity(intent);
        }
    }

}
