/*
 * Shows a join prompt for one project-like team and a join button the user can use to request
 * membership. onCreateView inflates the view binding. onActivityCreated then calls updateUi, which
 * styles the button and picks the message from the project's description, privacy, teamType and
 * join flags. The caller must assign `project` before updateUi runs, or only the button styling is
 * applied. The binding is cleared in onDestroyView, so `binding` may only be read between
 * onCreateView and onDestroyView.
 */
package com.ms.engage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.Project
import com.ms.engage.databinding.ProjectJoinFragmentBinding
import com.ms.engage.utils.MAThemeUtil

class ProjectJoinFragment : Fragment() {

  private var _binding: ProjectJoinFragmentBinding? = null
  /**
   * The `!!` throws if read before onCreateView or after onDestroyView, because `_binding` is null
   * then.
   */
  val binding get() = _binding!!

  /**
   * updateUi checks isInitialized, so leaving this unset leaves the join text empty instead of
   * crashing.
   */
  lateinit var project: Project
  companion object {
    const val defaultIndex = 0
  }


  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
  }

  /**
   * Public and repeatable: calling it again after assigning `project` refreshes the text, provided
   * the view still exists.
   */
  fun updateUi() {
    binding.joinBtn.setTextColor(MAThemeUtil.getButtonTextColor(requireContext()))
    binding.joinBtn.backgroundTintList = MAThemeUtil.setBtnColorStateList(requireContext(),
      ContextCompat.getColor(requireContext(), R.color.compose_final_action_color),
      ContextCompat.getColor(requireContext(), R.color.grey)
    )
    // Every click is handed to ClickDispatcher with this fragment as the source.
    binding.joinBtn.setOnClickListener(ClickDispatcher(this, 5))
    if (this::project.isInitialized) {
      // A non-empty description always wins over the generated templates. For example, a private
      // project with teamType 2 that is not a special conversation and allows others to join falls
      // through to str_join_private_team with the Group label.
      val lTxt: String = if (!project.description.isNullOrEmpty()) {
        project.description!!
      } else if (project.isPrivate) {
        // teamType 1, 2 and 3 use the Project, Group and Department singular labels from
        // ConfigurationCache, and any other value uses the literal "Opportunity".
        if (project.teamType == 1) {
          if (!project.convSpecialType && project.otherUsersCanJoin) {
            // The first argument is the name in single quotes followed by the label, such as
            // 'Design' plus the Project label. The remaining three arguments repeat the label.
            String.format(resources.getString(R.string.str_join_private_team),
              "${'\''}${project.name}' ${ConfigurationCache.ProjectSingularName}",
              ConfigurationCache.ProjectSingularName, ConfigurationCache.ProjectSingularName,
              ConfigurationCache.ProjectSingularName)
          } else {
            String.format(resources.getString(R.string.str_special_team_join_msg),
              "${'\''}${project.name}' ",
              ConfigurationCache.ProjectSingularName)
          }
        } else if (project.teamType == 2) {
          if (!project.convSpecialType && project.otherUsersCanJoin) {
            String.format(resources.getString(R.string.str_join_private_team),
              "${'\''}${project.name}' ${ConfigurationCache.GroupSingularName}",
              ConfigurationCache.GroupSingularName, ConfigurationCache.GroupSingularName,
              ConfigurationCache.GroupSingularName)
          } else {
            String.format(resources.getString(R.string.str_special_team_join_msg),
              "${'\''}${project.name}' ",
              ConfigurationCache.GroupSingularName)
          }
        } else if (project.teamType == 3) {
          String.format(
            resources.getString(R.string.str_join_pvt_dept), "${'\''}${project.name}' ${ConfigurationCache.DepartmentSingularName}",
            ConfigurationCache.DepartmentSingularName, ConfigurationCache.DepartmentSingularName)
        } else {
          String.format(
            resources.getString(R.string.str_join_private_team),
            "${'\''}${project.name}' Opportunity",
            "Opportunity", "Opportunity", "Opportunity")
        }
      } else {
        if (project.teamType == 1) {
          String.format(resources.getString(R.string.str_join_public_team), ConfigurationCache.ProjectSingularName,
            ConfigurationCache.ProjectSingularName)
        } else if (project.teamType == 2) {
          String.format(resources.getString(R.string.str_join_public_team), ConfigurationCache.GroupSingularName,
            ConfigurationCache.GroupSingularName)
        } else if (project.teamType == 3) {
          String.format(
            resources.getString(R.string.str_join_public_dept),
            ConfigurationCache.DepartmentSingularName,
            ConfigurationCache.DepartmentSingularName)
        } else {
          String.format(resources.getString(R.string.str_join_public_team), "Opportunity", "Opportunity")
        }
      }
      // A pending join request, stored by project id in Cache.jointReqTeamList, replaces the
      // button with the stored message. Otherwise the button is hidden for departments, special
      // conversations and projects closed to joining, and joinSummary keeps its existing
      // visibility.
      if (project.isPrivate &&  Cache.jointReqTeamList.containsKey(project.id)) {
        binding.joinBtn.visibility = View.GONE
        val msg: String? = Cache.jointReqTeamList.get(project.id)
        binding.joinSummary.text = msg
        binding.joinSummary.visibility = View.VISIBLE
      } else if (project.teamType == 3 || project.convSpecialType || !project.otherUsersCanJoin) {
        binding.joinBtn.visibility = View.GONE
      }
      // Runs whenever `project` is set, including after a pending request hides the button.
      binding.joinTxt.text = lTxt
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Runs after onCreateView, so the binding already exists here.
    updateUi()
  }


  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = ProjectJoinFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }
}
