/*
 * Backs an AdapterView of picked attachments: each cell previews one CustomGalleryItem, and a
 * trailing cell acts as an add-more tile. Callers fill the list with addAll and set layout state
 * through setOrientation, setHeaderName and the share and chat flags, and then the AdapterView
 * calls getCount and getView. getView branches on each item's mimeType. Video and other non-null
 * types get a thumbnail loaded from the file, audio and file types get a labelled icon, and
 * isSeleted sets the border. Taps on a cell's delete icon go to the itemClickListener given at
 * construction, along with that cell's position.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.widget.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AttachmentPreviewAdapter extends BaseAdapter {
    /**
     * Backing list. getDataList hands out this same instance, so changes made through it show up
     * after the next notifyDataSetChanged.
     */
    private ArrayList<CustomGalleryItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    Activity activity;
    private String headerName = "";
    /**
     * Edge length in pixels for each preview image, computed in setOrientation. It stays 0 until
     * that method runs, so call it before the cells are drawn.
     */
    private int previewSize;
    /**
     * Last orientation passed to setOrientation, compared with Configuration.ORIENTATION_PORTRAIT
     * when sizing file icons in getView.
     */
    private int orientation;
    private AdapterView.OnItemClickListener itemClickListener;
    private ImageLoader imageLoader;
    /**
     * Each adapter has its own listener instance, but the record of seen URIs inside it is static
     * and shared by all adapters.
     */
    private ImageLoadingListener imageLoadingListener = new FadeInImageListener();
    /**
     * When true, getCount adds no trailing add-more cell, and file icons come from the chat icon
     * set.
     */
    private boolean fromShare = false;
    private boolean fromChat = false;

    public int count=0;
    public AttachmentPreviewAdapter(Context ctx, Activity act, ImageLoader imageLoader, AdapterView.OnItemClickListener itemClickListener){
        context = ctx;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = act;
        this.imageLoader = imageLoader;
        this.itemClickListener = itemClickListener;

        // The stub drawable shows while a thumbnail loads. RGB_565 uses two bytes per pixel
        // instead of four, which halves thumbnail memory, and the EXIF setting lets the loader
        // apply the photo's stored orientation.
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.md_doc_bg)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

    private DisplayImageOptions displayOptions;

    /**
     * Replaces the contents rather than appending to them. If copying throws, for example when
     * dataList is null, the list is left empty and the view still refreshes.
     */
    public void addAll(ArrayList<CustomGalleryItem> dataList){
        try{
            items.clear();
            items.addAll(dataList);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        notifyDataSetChanged();

    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying, so the caller must call notifyDataSetChanged before the
     * AdapterView next reads it.
     */
    public void clearList() {
        items.clear();
    }

    @Override
    public int getCount() {
        // One extra cell for the "add more" tile unless the list is full or shared
        if(!fromShare) {
            // Example: with 10 items getCount returns 10, and with 4 items it returns 5, where the
            // fifth position becomes the add-more cell in getView.
            if(items.size()==10)
                return items.size();
            else
                return items.size() + 1;
        }
        else{
            return items.size();
        }
    }
    public ArrayList<CustomGalleryItem> getDataList(){
        return items;
    }
    /**
     * Throws IndexOutOfBoundsException for the add-more position, whose index equals items.size().
     */
    @Override
    public CustomGalleryItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns true for an empty list, because no item fails the check.
     */
    public boolean isAllSelected(){
        boolean isAllSelected = true;

        for(int i=0; i<items.size(); i++){
            if(!items.get(i).isSeleted){
                isAllSelected = false;
                break;
            }
        }

        return isAllSelected;
    }

    public void selectAll(boolean selection){
        for(int i=0; i<items.size(); i++){
            items.get(i).isSeleted = selection;
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list in adapter order. Changing that list leaves the adapter alone, but the
     * items inside it are shared.
     */
    public ArrayList<CustomGalleryItem> getSelected(){
        ArrayList<CustomGalleryItem> dataT = new ArrayList<>();

        for(int i=0; i<items.size(); i++){
            if(items.get(i).isSeleted){
                dataT.add(items.get(i));
            }
        }

        return dataT;
    }

    /**
     * Reports only the first item's type, or null when the list is empty.
     */
    public String getMimeType(){
        if(items!=null && items.size()>0){
            return items.get(0).mimeType;
        }
        return null;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setMultiplePick(boolean isMultiplePick){
    }

    private static class FadeInImageListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so it lasts across adapters and list rebuilds for the life of
         * the process. A URI fades in only the first time it finishes loading, and later binds of
         * a recycled cell show it at once.
         */
        static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
            if (loadedBitmap != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUris.contains(imageUri);
                if (firstDisplay) {
                    // Fades over 500 ms. The URI is recorded here, so any later load of the same
                    // file skips the animation.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUris.add(imageUri);
                }
            }
        }
    }

    /**
     * Holds a cell's child views on the cell's tag, so a recycled view skips the findViewById
     * calls.
     */
    public class ViewHolder{
        private CustomRoundedImageView previewImage;
        private ImageView deleteImage;
        private ImageView audioImage;
        private ImageView playImage;
        private TextView nameText;
        private TextView durationText;
        private RelativeLayout previewLayout;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View v;
        final ViewHolder item;
        // The visibility set here only reflects the item that caused the inflation. The per-type
        // branches below reset visibility on every bind, because a recycled cell can move to an
        // item of another type.
        if (view == null) {

            v = inflater.inflate(R.layout.attachment_preview_item, null);
            item = new ViewHolder();
            item.previewImage = v.findViewById(R.id.attachment_preview);
            item.playImage = v.findViewById(R.id.play_image);
            item.previewLayout = v.findViewById(R.id.lyt_preview_img);
            item.durationText = v.findViewById(R.id.txtDuration);
            item.nameText = v.findViewById(R.id.txtName);
            item.audioImage = v.findViewById(R.id.attachment_preview_audio);
            item.deleteImage = v.findViewById(R.id.imgDelete);

            if (position < items.size()) {
                if (items.get(position).mimeType.startsWith("video") || items.get(position).mimeType.equalsIgnoreCase("Video") || items.get(position).mimeType.startsWith("Image")) {
                    item.previewImage.setVisibility(View.VISIBLE);
                } else {
                    item.previewLayout.setVisibility(View.VISIBLE);
                    item.nameText.setVisibility(View.VISIBLE);
                    item.durationText.setVisibility(View.VISIBLE);
                }
                item.audioImage.setVisibility(View.VISIBLE);
            }
            v.setTag(item);
        } else {
            item = (ViewHolder) view.getTag();
            v = view;
        }
        // The size is reapplied on every bind, so a recycled cell picks up a newer previewSize
        // after setOrientation.
        item.previewImage.getLayoutParams().width = previewSize;
        item.previewImage.getLayoutParams().height = previewSize;
        item.previewImage.setMaxHeight(previewSize);
        item.previewImage.setMaxWidth(previewSize);
        item.previewImage.setBorderColor(context.getResources().getColor(R.color.theme_color));

        try {
            if (position < items.size()) {
                item.previewImage.setVisibility(View.VISIBLE);
                item.previewImage.setTag(position);
                CustomGalleryItem obj = items.get(position);
                String type = obj.mimeType;
                // When getAppType returns 6, both states set their own border colour. Otherwise
                // the unselected state keeps the theme colour set above and only thins the border
                // to 1.
                if(EngageApp.getAppType()==6){
                    if (obj.isSeleted) {
                        item.previewImage.setBorderColor(this.context.getResources().getColor(R.color.dark_blue));
                        item.previewImage.setBorderWidth(5);
                    } else {
                        item.previewImage.setBorderColor(this.context.getResources().getColor(R.color.light_purple));
                        item.previewImage.setBorderWidth(1);
                    }
                } else {
                    if (obj.isSeleted) {
                        item.previewImage.setBorderWidth(5);
                        item.previewImage.setBorderColor(this.context.getResources().getColor(R.color.theme_color));
                        item.previewImage.invalidate();
                    } else {
                        item.previewImage.setBorderWidth(1);
                    }
                }
                if (type != null) {
                    if (type.equalsIgnoreCase("Video") || type.startsWith("video")) {
                        // The false argument tells the loader not to measure the view's actual
                        // size, so it relies on the view's layout params instead.
                        ImageViewAware imageAware = new ImageViewAware(item.previewImage, false);
                        // Loads a frame from the local file path. With these options the stub
                        // shows until the bitmap arrives, and imageLoadingListener then fades it
                        // in.
                        imageLoader.displayImage("file://"+ obj.sdcardPath, imageAware, displayOptions, imageLoadingListener);
                        item.previewLayout.setBackgroundResource(0);
                        item.playImage.setVisibility(View.VISIBLE);
                        item.audioImage.setVisibility(View.GONE);
                        item.nameText.setVisibility(View.GONE);
                        item.durationText.setVisibility(View.GONE);
                    }
                    else if(type.equalsIgnoreCase("Audio")){

                        if(obj.isSeleted){
                            item.previewLayout.setBackgroundResource(R.drawable.preview_rounded_corner_selected_bg);
                        }
                        else{
                            item.previewLayout.setBackgroundResource(R.drawable.theme_rounded_corner_bg);
                        }
                        item.playImage.setVisibility(View.GONE);
                        // The label is the audio string followed by a one-based index, so the item
                        // at position 2 is labelled with a 3.
                        item.nameText.setText(context.getResources().getString(R.string.audio)+(position+1));
                        item.durationText.setText(obj.duration);
                        item.nameText.setVisibility(View.VISIBLE);
                        item.durationText.setVisibility(View.VISIBLE);
                        item.audioImage.setVisibility(View.VISIBLE);

                        item.audioImage.setImageResource(R.drawable.microphone_fill);
                        if(EngageApp.getAppType()!= 6){
                            item.audioImage.setColorFilter(ContextCompat.getColor(context, R.color.theme_color), android.graphics.PorterDuff.Mode.SRC_IN);
                        }
                        // Clears any thumbnail left by an earlier video or image that was bound to
                        // this recycled cell.
                        item.previewImage.setImageDrawable(null);

                    }
                    else if (type.equalsIgnoreCase("File")){

                        if(obj.isSeleted){
                            item.previewLayout.setBackgroundResource(R.drawable.preview_rounded_corner_selected_bg);
                        }
                        else{
                            item.previewLayout.setBackgroundResource(R.drawable.theme_rounded_corner_bg);
                        }
                        item.previewImage.setImageDrawable(null);
                        item.playImage.setVisibility(View.GONE);
                        item.nameText.setText(obj.fileName);
                        item.nameText.setVisibility(View.VISIBLE);
                        item.durationText.setVisibility(View.VISIBLE);
                        item.audioImage.setVisibility(View.VISIBLE);
                        // Share and chat screens use a separate icon set, chosen by the file's
                        // extension.
                        if(fromChat || fromShare) {
                            item.audioImage.setImageResource(FileUtility.getChatImageFromExtension(obj.fileName));
                        } else {
                            item.audioImage.setImageResource(FileUtility.getImageForExtension(obj.fileName));
                        }

                        if(items.get(position).mimeType.equalsIgnoreCase("File")){

                            // The icon size follows the orientation stored by setOrientation,
                            // using either the portrait or the landscape dimension resources.
                            if(orientation == Configuration.ORIENTATION_PORTRAIT){
                                item.audioImage.getLayoutParams().height = context.getResources().getDimensionPixelOffset(R.dimen.dp_70);
                                item.audioImage.getLayoutParams().width  = context.getResources().getDimensionPixelOffset(R.dimen.dp_50);
                            }
                            else{
                                item.audioImage.getLayoutParams().height = context.getResources().getDimensionPixelOffset(R.dimen.dp_70_o);
                                item.audioImage.getLayoutParams().width = context.getResources().getDimensionPixelOffset(R.dimen.dp_50_o);
                            }
                        }

                    }
                    else {
                        // Any other non-null type, including image types, is treated as a picture
                        // and loaded from its file like a video, but without the play badge.
                        ImageViewAware imageAware = new ImageViewAware(item.previewImage, false);
                        imageLoader.displayImage("file://"+ obj.sdcardPath, imageAware, displayOptions, imageLoadingListener);
                        item.previewLayout.setBackgroundResource(0);
                        item.audioImage.setVisibility(View.GONE);
                        item.playImage.setVisibility(View.GONE);
                        item.nameText.setVisibility(View.GONE);
                        item.durationText.setVisibility(View.GONE);
                    }
                }

                // The delete icon carries this cell's icon view as its tag, so the click receiver
                // can reach it from the clicked view.
                item.deleteImage.setTag(item.audioImage);

                item.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The parent is passed as null. The receiver gets the delete view, the
                        // bound position and, from getItemId, that same position as the id.
                        itemClickListener.onItemClick(null, v, position, getItemId(position));
                    }
                });

                item.deleteImage.setVisibility(View.VISIBLE);

            } else {
                // Positions past the last item render the add-more tile: no delete icon, no labels
                // and no thumbnail.
                item.previewLayout.setBackgroundResource(R.drawable.theme_rounded_corner_bg);
                item.deleteImage.setVisibility(View.INVISIBLE);
                item.audioImage.setVisibility(View.VISIBLE);
                item.previewImage.setImageDrawable(null);

                item.nameText.setVisibility(View.GONE);
                item.durationText.setVisibility(View.GONE);
                item.audioImage.setImageResource(0);
                item.playImage.setVisibility(View.GONE);
                item.previewImage.setVisibility(View.VISIBLE);

                // Audio, File or Gallery headers get the generic add-more icon with a pressed
                // state. Any other header, including the empty default, gets the camera selector.
                if (headerName.equalsIgnoreCase("Audio") || headerName.equalsIgnoreCase("File") || headerName.equalsIgnoreCase("Gallery")) {

                    UiUtility.setImageResourceSelector(item.audioImage,R.drawable.icon_add_more,R.drawable.icon_add_more_selected,context);

                }else {

                    item.audioImage.setImageResource(R.drawable.add_more_camera_selector);
                }
            }
        } catch (Exception e) {
            // Any exception while binding is printed, and the partly bound cell is still returned.
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Portrait gives a fifth of the screen width and landscape a tenth, minus 25 pixels. For
     * example, a 1080-pixel portrait width yields 1080/5 - 25 = 191, and a 1920-pixel landscape
     * width yields 192 - 25 = 167. It needs the activity given at construction, and it does not
     * refresh the cells by itself.
     */
    public void setOrientation(int orientation){
        this.orientation = orientation;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int previewSize;

        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            previewSize = dm.widthPixels/5;
        }
        else{
            previewSize = dm.widthPixels/10;
        }

        previewSize = previewSize - 25;
        this.previewSize = previewSize;
    }

    public void setFromShareFlag(boolean flag){
        this.fromShare = flag;
    }

    public void setFromChatFlag(boolean flag){
        this.fromChat = flag;
    }
}
