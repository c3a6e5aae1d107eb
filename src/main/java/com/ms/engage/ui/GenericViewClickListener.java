/*
 * Routes view clicks from many screens through one class, keyed by the type code, with the stored
 * tag cast to the screen or adapter that the code belongs to. Codes 0 to 12 each have a branch,
 * and any other value falls to MySubmissionDetailFragment.showNext. Most branches forward to a
 * static handler, while codes 2 and 7 do their work inline.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import com.ms.engage.model.CoreValue;
import com.ms.engage.ui.docs.BaseDocsFragment;
import com.ms.engage.ui.feed.BaseFeedListActivity;
import com.ms.engage.ui.feed.setting.ShowInFeedFragment;
import com.ms.engage.ui.ideas.activities.IdeaDetailView;
import com.ms.engage.ui.library.fragment.MySubmissionDetailFragment;

public final class GenericViewClickListener implements View.OnClickListener {
   public final int type;
   public final Object tag;
   public GenericViewClickListener( Object tag, int type) {
      this.type = type;
      this.tag = tag;
   }
   @Override
	public final void onClick(View v) {
      switch(this.type) {
         case 0: {
            ActivitiesFragment.onViewClick((ActivitiesFragment)this.tag, v);
            break;
         }
         case 1: {
            MAComposeScreen.onViewClick((MAComposeScreen)this.tag, v);
            break;
         }
         case 2: {
            // The intent's context comes from the static MANewChatListFragment._instance
            // reference, while the fragment in the tag supplies the activity that starts it; both
            // must be live when this runs.
            MANewChatListFragment fragment = (MANewChatListFragment)this.tag;
            Intent intent = new Intent(MANewChatListFragment._instance.get(), MAConversationScreen.class);
            fragment.hostActivity.startActivity(intent);
            break;
         }
         case 3: {
            MediaGalleryListActivity.onViewClick((MediaGalleryListActivity)this.tag,v);
            break;
         }
         case 4: {
            PageDetailActivity.onViewClick((PageDetailActivity)this.tag,v);
            break;
         }
         case 5: {
            PostListView.onSearchButtonClick((PostListView)this.tag, v);
            break;
         }
         case 6: {
            ProjectDetailsView.onGroupSettingsClickStatic((ProjectDetailsView)this.tag, v);
            break;
         }
         case 7: {
            // Toggles the core value in the screen's selection
            SelectCoreValueListScreen.CoreValuesAdapter adapter = (SelectCoreValueListScreen.CoreValuesAdapter)this.tag;
            // The clicked view must be a CheckedTextView whose tag holds its CoreValue. The check
            // mark is flipped first and the owner's selectedCoreValues is updated to match, so
            // tapping a checked row unchecks and removes it, and tapping an unchecked row checks
            // and adds it.
            CheckedTextView checkedView = (CheckedTextView) v;
            if (checkedView.isChecked()) {
               checkedView.setChecked(false);
               adapter.owner.selectedCoreValues.remove((CoreValue) checkedView.getTag());
            } else {
               checkedView.setChecked(true);
               adapter.owner.selectedCoreValues.add((CoreValue) checkedView.getTag());
            }
            break;
         }
         case 8: {
            ShareScreen.forwardViewClick3((ShareScreen)this.tag, v);
            break;
         }
         case 9: {
            BaseDocsFragment.onViewClick((BaseDocsFragment)this.tag, v);
            break;
         }
         case 10: {
            BaseFeedListActivity.onViewClick((BaseFeedListActivity)this.tag, v);
            break;
         }
         case 11: {
            ShowInFeedFragment.onTwoTabClick((ShowInFeedFragment)this.tag, v);
            break;
         }
         case 12: {
            IdeaDetailView.onBottomNavClick((IdeaDetailView)this.tag, v);
            break;
         }
         // Codes 13 and up all land here, so in that case the tag must be a
         // MySubmissionDetailFragment.
         default: {
            MySubmissionDetailFragment.showNext((MySubmissionDetailFragment)this.tag, v);
         }
      }

   }
}
