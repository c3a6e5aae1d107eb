/*
 * Shows the attachments of one post or page, read from the in-memory Cache, in a recycler list
 * under a toolbar titled with the count from the intent. onMAMCreate stores a weak self-reference
 * in _instance before init, because init uses _instance.get() as the context for the toolbar, the
 * decoration and the adapter. init picks either a page or a post from the extras, or finishes when
 * neither is present. loadPostData then resolves the model and passes its attachment list to
 * setAttachments, which creates a PostAttachmentAdapter once and feeds it new data on later calls.
 */
package com.ms.engage.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Post;
import com.ms.engage.Cache.PostPageBaseModel;
import com.ms.engage.R;
import com.ms.engage.model.CompanyInfoModel;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.recycler.EmptyRecyclerView;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AttachmentViewList extends EngageBaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * Held weakly, so code that keeps this reference does not keep a finished activity in memory.
     */
    public static WeakReference<AttachmentViewList> _instance;
    String postId;
    String pageId;
    int postType;
    String totalCount = "";

    EmptyRecyclerView recyclerView;
    private PostAttachmentAdapter adapter;
    private boolean fromPost;

    private MAToolBar toolBar;

    String projectId;

    @Override
    public void onMAMCreate(Bundle savedInstance) {
        super.onMAMCreate(savedInstance);
        AttachmentViewList._instance = new WeakReference<>(this);
        setContentView(R.layout.activity_attachment_view_list);
        init();
    }


    private void init() {
        Toolbar toolbarMain = findViewById(R.id.headerBar);
        toolBar = new MAToolBar(_instance.get(), toolbarMain);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            if (bundle.getString("totalCount") != null) {
                totalCount = bundle.getString("totalCount");
            }
            // pageID takes precedence over postID when both extras are present.
            if (bundle.getString("pageID") != null) {
                postType = bundle.getInt("postType", -1);
                pageId = bundle.getString("pageID", "-1");
            } else if (bundle.getString("postID") !=null) {
                postId = bundle.getString("postID");
                fromPost = bundle.getBoolean("fromPost",false);
                postType = bundle.getInt("postType", -1);
                projectId = bundle.getString("projectID","-1");
            }
            else {
                isActivityPerformed = true;
                finish();
            }
        } else {
            isActivityPerformed = true;
            finish();
        }
        // Without a totalCount extra, the count shown in the title is an empty string.
        this.toolBar.setActivityName(String.format(getString(R.string.attachments_count), "" + totalCount), _instance.get(), true);

        recyclerView = findViewById(R.id.viewer_list);

        UiUtility.setRecyclerDecoration(recyclerView, R.id.empty_list, _instance.get(), null);
        TextView tv = findViewById(R.id.empty_list);

        String stringText = String.format(getString(R.string.str_format_no_available), getString(R.string.attachments_text));

        tv.setText(stringText);

        // Both branches call the same loader, and postType decides which cache it reads.
        if(postId!=null && !postId.isEmpty()){
            loadPostData();
        }
        else if(pageId!=null && !pageId.isEmpty()){
            loadPostData();
        }

    }

    /**
     * A null list is ignored, which leaves any adapter and its current data in place.
     */
    private void setAttachments(ArrayList<Attachment> masterAttachmentsList, String assocFeedID,String id) {
        if (masterAttachmentsList != null) {
            if (adapter == null) {
                // The adapter's id is assocFeedID when that is non-empty, and otherwise the
                // model's own id.
                adapter = new PostAttachmentAdapter(_instance.get(), masterAttachmentsList, mHandler, (assocFeedID!=null&&!assocFeedID.isEmpty()) ? assocFeedID : id );
                recyclerView.setAdapter(adapter);
            } else
                adapter.setData(masterAttachmentsList);
        }
    }

    private void loadPostData() {
        PostPageBaseModel postBaseModel = null;

        // postType 4 reads the company info map by pageId and skips the header. Every other type
        // tries the post map, then getPostFromId, then getPost with the type and project, and
        // stops at the first non-null result.
        if(postType==4){
            postBaseModel = (CompanyInfoModel) Cache.masterCompanyInfo.get(pageId);
            if(postBaseModel==null) {
                return;
            }
        } else {
            postBaseModel = Cache.masterPostList.get(postId);
            if(postBaseModel==null){
                postBaseModel = (Post) Cache.getPostFromId(postId);
            }
            if(postBaseModel==null){
                postBaseModel = (Post) Cache.getPost(postId,postType,projectId);
            }
            // If no lookup finds the post, nothing is bound.
            if(postBaseModel==null) {
                return;
            }
            ((TextView)findViewById(R.id.file_name_view)).setText(postBaseModel.name);
            // updatedAt must parse as a long, or parseLong throws before the header is bound.
            bindPostHeader((Post)postBaseModel,getString(R.string.str_modified)+" "+ TimeUtility.formatActiveAtTime(Long.parseLong(postBaseModel.updatedAt),false));
        }

        setAttachments(postBaseModel.attachments, postBaseModel.assocFeedID,postBaseModel.id);

    }

    private void bindPostHeader(Post post, String message) {

        if (post.children_count != 0) {
            findViewById(R.id.dot_txt).setVisibility(View.VISIBLE);
            String title;
            // Exactly one child uses the singular string, while 3 children give "3 " followed by
            // the plural string.
            if(post.children_count == 1) {
                title = post.children_count +" "+ getString(R.string.subwiki);
            }else {
                title = post.children_count +" "+ getString(R.string.subwikis);
            }
            ((TextView)findViewById(R.id.sub_wiki_count)).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.sub_wiki_count)).setText(title);
        }


        ((TextView)findViewById(R.id.file_parent_name_view)).setText(message);

        SimpleDraweeView profile_img = findViewById(R.id.profile_img);
        // The placeholder icon is chosen by postType: one for 3, a grey-tinted one for 0 or 2, and
        // a default for every other value.
        if (postType == 3) {
            ((SimpleDraweeView) profile_img).getHierarchy().setPlaceholderImage(R.drawable.wikis_icon);
        } else if (postType == 0||postType == 2){
            ((SimpleDraweeView) profile_img).getHierarchy().setPlaceholderImage(R.drawable.company_news);
            profile_img.setColorFilter(getResources().getColor(R.color.gray_holo_dark), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            ((SimpleDraweeView) profile_img).getHierarchy().setPlaceholderImage(R.drawable.subpage_new);
        }

        // An empty URI leaves nothing to load, so the placeholder chosen above stays visible.
        profile_img.setImageURI(Uri.EMPTY);

        findViewById(R.id.doc_title_layout).setVisibility(View.VISIBLE);

    }
 
    @Override
    public void onRefresh() {

    }


    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Only the home button finishes the activity. True is returned for every item, so no menu
        // selection reaches the superclass.
        if (i == android.R.id.home) {
            isActivityPerformed = true;
            this.finish();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}
