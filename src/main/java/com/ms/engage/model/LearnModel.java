package com.ms.engage.model;

import com.ms.engage.Cache.Cache;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MTransaction;

import static com.ms.engage.utils.StringUtils.text;
import static com.ms.engage.utils.StringUtils.number;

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

	/** The learning replies read here: 593 my learning, 594 the catalog, 600 and 624 a course. */
	public static boolean isLearnReply(int type) {
		return type == 593 || type == 594 || type == 600 || type == 624;
	}

	/**
	 * Reads a learning reply into the Cache: "sections" (key, name, count, courses) into
	 * myLearningList and learnSectionMasterMap (593), "courses" into allCatalogCourses (594, the
	 * first page replaces the list), "course" into learnMasterMap (600, 624). Every course read
	 * is also kept in learnMasterMap, where the course screen looks it up.
	 */
	@SuppressWarnings("unchecked")
	public static void readReply(MTransaction transaction) {
		HashMap<String, Object> response = transaction.mResponse.response;
		if (transaction.requestType == 593 && response.get("sections") instanceof ArrayList) {
			ArrayList<LearnSectionModel> sections = new ArrayList<>();
			for (Object item : (ArrayList<?>) response.get("sections")) {
				if (!(item instanceof HashMap))
					continue;
				HashMap<String, Object> fields = (HashMap<String, Object>) item;
				LearnSectionModel section = new LearnSectionModel();
				section.keyName = text(fields, "key");
				section.name = text(fields, "name");
				section.count = (int) number(text(fields, "count"));
				section.courses = readCourses(fields.get("courses"));
				sections.add(section);
				Cache.learnSectionMasterMap.put(section.keyName, section);
			}
			Cache.myLearningList.clear();
			Cache.myLearningList.addAll(sections);
			// The list now holds what the server has, so MyLearningFragment shows it without
			// asking for it again.
			Cache.forceRefreshLearnList = true;
		} else if (transaction.requestType == 594) {
			if (transaction instanceof Transaction && ((Transaction) transaction).url.endsWith("page=1"))
				Cache.allCatalogCourses.clear();
			Cache.allCatalogCourses.addAll(readCourses(response.get("courses")));
		} else if (response.get("course") instanceof HashMap) {
			readCourse((HashMap<String, Object>) response.get("course"));
		}
	}

	private static ArrayList<LearnModel> readCourses(Object list) {
		ArrayList<LearnModel> courses = new ArrayList<>();
		if (list instanceof ArrayList) {
			for (Object item : (ArrayList<?>) list) {
				if (item instanceof HashMap)
					courses.add(readCourse((HashMap<String, Object>) item));
			}
		}
		return courses;
	}

	private static LearnModel readCourse(HashMap<String, Object> fields) {
		LearnModel course = new LearnModel();
		course.id = text(fields, "id");
		course.name = text(fields, "name");
		course.description = text(fields, "description");
		course.imageUrl = text(fields, "image_url");
		course.courseType = text(fields, "course_type");
		course.deliveryMode = text(fields, "delivery_mode");
		course.startCourseUrl = text(fields, "start_course_url");
		course.estimatedDuration = text(fields, "estimated_duration");
		course.credits = text(fields, "credits");
		course.stage = (int) number(text(fields, "stage"));
		course.courseProgress = (int) number(text(fields, "progress"));
		course.isPinned = "true".equals(text(fields, "is_pinned"));
		course.isCourseComplete = "true".equals(text(fields, "is_completed"));
		Cache.learnMasterMap.put(course.id, course);
		return course;
	}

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
