package com.ms.engage.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ms.engage.R
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.ToDoItem
import com.ms.engage.Cache.ToDosCache
import com.ms.engage.Engage
import com.ms.engage.databinding.MediaGalleryFragmentBinding
import com.ms.engage.ui.todos.ToDoListActivity
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.widget.recycler.OnLoadMoreListener
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration
import java.lang.ref.WeakReference

class SearchTodoFragment : Fragment(), OnLoadMoreListener, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    private var _binding: MediaGalleryFragmentBinding?=null
    /**
     * Non-null accessor that throws if used before onCreateView has inflated the layout.
     */
    val binding: MediaGalleryFragmentBinding get() =_binding!!

    /**
     * Null means the recent-search list is showing, and doFilter uses this to decide whether to
     * reload dataList from the cache.
     */
    var searchAdapter: ToDoRecyclerAdapterNew? = null
    /**
     * Snapshot of pending to-dos, filled once per search session and reused for every later
     * keystroke.
     */
    var dataList: ArrayList<ToDoModel> = ArrayList()
    /**
     * Subset of dataList that matches the current query, rebuilt on each doFilter call.
     */
    var searchTodos: ArrayList<ToDoModel> = ArrayList()
    var isReq = false


    @SuppressLint("DefaultLocale")
    fun doFilter(searchQuery: String) {
        binding.emptyLabel.hide()
        if (searchQuery.isNotEmpty()) {

            // Only the first query after the recent list was shown reloads the snapshot, so cache
            // changes made after that are not seen until the query is emptied again.
            if (searchAdapter == null) {
                dataList.clear()
                dataList.addAll(ToDosCache.getPendingToDosList())
                buildList()
                binding.recentView.hide()
            }

            searchTodos.clear()
            for (i in dataList.indices) {
                if (dataList[i] is ToDoItem &&
                    ((dataList[i] as ToDoItem).title).toLowerCase().contains(
                        searchQuery.toLowerCase()
                    )
                ) {
                    searchTodos.add(dataList[i])
                }
            }
            // A fresh adapter is installed on every call rather than updating the existing one.
            buildSearchListView()
        } else {
            attacheRecent()
        }
    }


    /**
     * The cast throws if the fragment is hosted by any other activity type.
     */
    private val parentActivity: ToDoListActivity
        get() = activity as ToDoListActivity

    fun attacheRecent() {
        // Clearing the adapter makes the next non-empty query reload dataList from the cache.
        searchAdapter = null
        // The host activity must implement RecentItemClick, or this cast throws.
        binding.mediaGalleryList.adapter = RecentSearchAdapter(requireContext(), activity as RecentItemClick)
    }

    fun buildList() {
        // The first call wires a new adapter with this fragment as the click and checked listener,
        // and later calls only swap its data.
        if (searchAdapter == null) {
            searchAdapter =
                ToDoRecyclerAdapterNew(dataList, WeakReference(context), this, parentActivity)
            searchAdapter!!.setListener(this)
            binding.mediaGalleryList.adapter=searchAdapter
        } else {
            searchAdapter?.setData(dataList)
            searchAdapter?.notifyDataSetChanged()
        }
    }

    fun buildSearchListView() {
        searchAdapter =
            ToDoRecyclerAdapterNew(searchTodos, WeakReference(context), this, parentActivity)
        searchAdapter!!.setListener(this)
        binding.mediaGalleryList.adapter= searchAdapter
    }

    fun handleUI(msg: Message) {
        // A message whose what is 1 only dismisses the progress dialog; every other message is
        // passed on to the activity.
        if (msg.what == 1) {
            ProgressDialogHandler.dismiss(activity, "-1")
            return
        }
        parentActivity.handleUI(msg)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.swipeRefreshLayout.isEnabled = false

        UiUtility.setRecyclerDecoration(
            binding.mediaGalleryList,
            R.id.offline_empty_list_layout,
            requireActivity(),
            null
        )

        // The recycler shows this layout whenever the adapter has no items.
        binding.mediaGalleryList.emptyView = binding.offlineEmptyListLayout
        binding.mediaGalleryList.addItemDecoration(SimpleDividerItemDecoration(activity))

        // Fills the configured plural name for to-dos into the "no available" format string.
        binding.offlineEmptyTextView.text =getString(R.string.str_format_no_available).format(ConfigurationCache.ToDoPluralName)
    }

    override fun onLoadMore() {

    }

    override fun onCheckedChanged(btnView: CompoundButton, isChecked: Boolean) {
        // The checkbox tag holds the title TextView, and that view's tag holds the to-do id used
        // as the key into masterToDos.
        val tvTaskTitle = (btnView as CheckBox).tag as TextView
        if (isChecked) {
            val todos = ToDosCache.masterToDos
            val selectedTodo = todos[tvTaskTitle.tag] as ToDoItem?
            if (selectedTodo != null && Utility.isNetworkAvailable(parentActivity)) {
                selectedTodo.isCompleted = true

                RequestUtility.markAsCompleteTodo(selectedTodo, parentActivity)

                // Animate checkbox strike through
                val anim: Animation = TranslateAnimation(0f, 0f, 0f, 0f)
                anim.duration = 0
                // For the title "Call" (length 4), the animation repeats 4 times, counter runs
                // from 1 to 4, and the span grows from [0,1) to [0,4).
                anim.repeatCount = tvTaskTitle.text.length
                anim.setAnimationListener(object : Animation.AnimationListener {
                    var counter = 0
                    var STRIKE_THROUGH_SPAN: StrikethroughSpan? = null
                    var spannable: Spannable? = null
                    override fun onAnimationStart(animation: Animation?) {
                        STRIKE_THROUGH_SPAN = StrikethroughSpan()
                        // This cast requires the title text to be stored as a Spannable.
                        spannable = tvTaskTitle.text as Spannable
                        // Counter is still 0 here, so the span covers nothing yet, but the text
                        // turns grey at once.
                        spannable!!.setSpan(STRIKE_THROUGH_SPAN, start, counter, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        tvTaskTitle.setTextColor(ContextCompat.getColor(this@SearchTodoFragment.context!!, R.color.grey_about))
                    }

                    override fun onAnimationEnd(animation: Animation?) {

                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                        counter++
                        if (spannable != null && counter <= spannable!!.length) {
                            spannable!!.setSpan(STRIKE_THROUGH_SPAN, start, counter, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                    }

                    val start: Int
                        get() = 0
                })
                tvTaskTitle.startAnimation(anim)
            }
        } else {
            val todos = ToDosCache.masterToDos
            val selectedTodo = todos[tvTaskTitle.tag] as ToDoItem?
            if (selectedTodo != null && Utility.isNetworkAvailable(parentActivity)) {
                selectedTodo.isCompleted = false
                // Unticking puts the item back into the pending cache before the request is sent.
                ToDosCache.addToPending(selectedTodo)

                RequestUtility.unmarkAsCompleteTodo(selectedTodo, parentActivity)
                val todoTitle = tvTaskTitle.text.toString()
                tvTaskTitle.clearAnimation()
                // Assigning the plain string drops the strike-through span that the animation
                // added.
                tvTaskTitle.text = todoTitle
                tvTaskTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
    }


    override fun onClick(v: View?) {
        // A tap on the row opens the detail screen, while a tap on the title text opens a web view
        // for clickable items and the detail screen otherwise.
        if (v!!.id == R.id.todo_list_item_id) {
            val tv = v.tag as TextView
            parentActivity.isActivityPerformed = true
            val todoId = tv.tag as String
            // Looks in masterToDos first, then masterToDosOther, and does nothing for an unknown
            // id.
            val selectedTodo = (ToDosCache.masterToDos[todoId] ?: ToDosCache.masterToDosOther[todoId]) ?: return
            val detailIntent = Intent(parentActivity, ToDoDetailsActivity::class.java)

            detailIntent.putExtra("todo_id", selectedTodo.id)
            startActivityForResult(detailIntent, 700)
        } else if (v.id == R.id.todo_txt_item) {
            parentActivity.isActivityPerformed = true
            val todoId = v.tag as String
            val selectedTodo =
                (ToDosCache.masterToDos[todoId] ?: ToDosCache.masterToDosOther[todoId]) ?: return
            var detailIntent: Intent
            if (selectedTodo.isClickable) {
                detailIntent = Intent(parentActivity, BaseWebView::class.java)
                var todoDetailUrl =
                    "https://" + Engage.domain + '.' + Engage.url + "/user/todos/"
                todoDetailUrl = todoDetailUrl + selectedTodo.id + "/launch_todo.json?is_device=true"
                Log.d("ToDoListActivityOld", "todo Clickable url: $todoDetailUrl")
                detailIntent.putExtra("url", todoDetailUrl)
                detailIntent.putExtra("headertitle", "")
                detailIntent.putExtra("showHeaderBar", true)
                detailIntent.putExtra("from_menu_drawer", true)
                parentActivity.isActivityPerformed = true
                startActivity(detailIntent)
            } else {
                // Items that are still being processed ignore the tap.
                if (selectedTodo.underProcessing) return

                detailIntent = Intent(parentActivity, ToDoDetailsActivity::class.java)
                detailIntent.putExtra("todo_id", selectedTodo.id)
                startActivityForResult(detailIntent, 700)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps dataList, searchTodos and the adapter across configuration
        // changes.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding=MediaGalleryFragmentBinding.inflate(inflater,container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val query = parentActivity.getSearchQuery()
        // A null query leaves the current list in place, and only an empty query brings back the
        // recent searches.
        if (query != null && query.isEmpty()) attacheRecent()
    }

    fun setServerSearchingHint() {
        // Empties the list so the empty view appears with the "searching" text while server
        // results are pending.
        dataList.clear()
        binding.offlineEmptyTextView.setText(getString(R.string.str_searching))
        buildList()
    }

    companion object {
        const val TAG = "SearchTodoFragment"

        private val searchTaskFragment: SearchTaskFragment = SearchTaskFragment()

        @JvmStatic
        val instance: SearchTaskFragment
            get() = searchTaskFragment
    }
}
