package com.ms.engage.model;

import java.util.ArrayList;

/**
 * A course (or curriculum) of the learning module, with its progress, assignment, rating,
 * questions, reviews and session details. Dates are the server's epoch strings; an empty string
 * means "not set".
 */
public class LearnModel {

	public String id = "";
	public String name = "";
	public String description = "";
	public String imageUrl = "";
	public String iconProperty = "";
	public String courseType = "";
	public String deliveryMode = "";
	public String mLink = "";
	public String startCourseUrl = "";
	public String gotoCourseUrl = "";
	public String learnerCourseUrl = "";
	public String selfEnrollInstructions = "";
	public String videoSrc = "";
	public String credits = "";
	public String estimatedDuration = "";
	public String assignedBy = "";
	public String assignedOn = "";
	public String completedOn = "";
	public String dueIn = "";
	public String pastDueDate = "";
	public int stage;
	public int courseProgress;
	public boolean isCurriculum;
	public boolean isSequential;
	public boolean isInstructor;
	public boolean isInstructorEnabled;
	public boolean isSelfEnroll;
	public boolean isAutomation;
	public boolean isMandatory;
	public boolean isElective;
	public boolean isPinned;
	public boolean isRated;
	public boolean isPreRequisite;
	public boolean isCourseComplete;
	public boolean isCertificateAttachRefresh;
	public boolean isVideoSectionEnabled;
	public boolean myAnonymousRating;
	public double myRating;
	public double averageRating;
	public int reviewsCount;
	public int totalUserRatings;
	public int totalQuestions;
	public int totalAnsweredQuestions;
	public int totalReadCount;
	public int ongoingCount;
	public int completedCount;
	public boolean govEnabled;
	public GovernanceModel governanceModel;
	public CertificateDetails certificateDetails;
	public ILTSessionModel iltSessionModel = new ILTSessionModel();
	public ArrayList<ILTSessionModel> iltSessionModelList = new ArrayList<>();
	public ArrayList<LearnUserModel> categoryNames = new ArrayList<>();
	public ArrayList<LearnUserModel> instructors = new ArrayList<>();
	public ArrayList<SubFieldsModel> fields = new ArrayList<>();
	public ArrayList<ChaptersModel> chapters = new ArrayList<>();
	public ArrayList<CourseQuestionsModel> questions = new ArrayList<>();
	public ArrayList<ReviewsModel> reviews = new ArrayList<>();
	public ArrayList<PreRequisiteModel> preRequisiteList = new ArrayList<>();
	public ArrayList<CurriculumStepsModel> curriculumStepsList = new ArrayList<>();

	public ArrayList<ChaptersModel> getChapters() {
		return chapters;
	}

	public ArrayList<ReviewsModel> getReviews() {
		return reviews;
	}

	public ArrayList<CurriculumStepsModel> getCurriculumStepsList() {
		return curriculumStepsList;
	}

	public boolean isCurriculum() {
		return isCurriculum;
	}

	public boolean isSequential() {
		return isSequential;
	}

	public void setRated(boolean rated) {
		isRated = rated;
	}

	public String getId() {
		return id;
	}

	public void setMyRating(double myRating) {
		this.myRating = myRating;
	}

	public void setMyAnonymousRating(boolean myAnonymousRating) {
		this.myAnonymousRating = myAnonymousRating;
	}

	public void setAverageRating(double averageRating) {
		this.averageRating = averageRating;
	}

	public void setReviewsCount(int reviewsCount) {
		this.reviewsCount = reviewsCount;
	}

	public void setTotalUserRatings(int totalUserRatings) {
		this.totalUserRatings = totalUserRatings;
	}

	public void setTotalAnsweredQuestions(int totalAnsweredQuestions) {
		this.totalAnsweredQuestions = totalAnsweredQuestions;
	}
}
