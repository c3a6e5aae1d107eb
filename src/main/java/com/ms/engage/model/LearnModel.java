package com.ms.engage.model;

import com.ms.engage.Cache.Cache;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MTransaction;

import static com.ms.engage.utils.StringUtils.text;
import static com.ms.engage.utils.StringUtils.number;
import static com.ms.engage.utils.StringUtils.millis;
import static com.ms.engage.utils.StringUtils.flag;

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

	/**
	 * The learning replies read here: 593 my learning, 594 the catalog, 600 and 624 a course, 596
	 * the recommended courses, 651 certificates, 662 transcripts, 668 a course's sessions, 684 the
	 * user's staff, 601 a course's reviews, 606 a rating given, 663 the transcript templates,
	 * 604 a question asked and 605 an answer given (their "question" and "answer" become models), 641 and 642 the
	 * people who upvoted and downvoted an answer, 670 the places sessions are held, 659 and 660 a curriculum's steps,
	 * 603 a course's questions, 634 an answer deleted, 643 a question edited and 661 a curriculum started.
	 */
	public static boolean isLearnReply(int type) {
		return type == 593 || type == 594 || type == 600 || type == 624 || type == 596 || type == 651 || type == 662
				|| type == 668 || type == 684 || type == 601 || type == 606 || type == 663 || type == 604 || type == 605 || type == 641 || type == 642 || type == 670 || type == 659 || type == 660
				|| type == 603 || type == 634 || type == 643 || type == 661;
	}

	/**
	 * Reads a learning reply into the Cache: "sections" (key, name, count, courses) into
	 * myLearningList and learnSectionMasterMap (593), "courses" into allCatalogCourses (594, the
	 * first page replaces the list), "course" into learnMasterMap (600, 624). Every course read
	 * is also kept in learnMasterMap, where the course screen looks it up. "sections" of 596 go to
	 * recommandedCourse; "certificates" (651) to certificateModelArrayList, or for a profile
	 * (user_id) to profileCertificateModelArrayList; "transcripts" (662) and "staff" (684), pages of
	 * 50 of which the first replaces the list, to transcriptsModelArrayList and
	 * myStaffLearningArrayList, with the extraInfo true when no more pages follow; "ilt_sessions"
	 * (668) to the course's iltSessionModelList.
	 */
	@SuppressWarnings("unchecked")
	public static void readReply(MTransaction transaction) {
		HashMap<String, Object> response = transaction.mResponse.response;
		String url = transaction instanceof Transaction ? ((Transaction) transaction).url : "";
		if ((transaction.requestType == 593 || transaction.requestType == 596) && response.get("sections") instanceof ArrayList) {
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
			ArrayList<LearnSectionModel> list = transaction.requestType == 596 ? Cache.recommandedCourse : Cache.myLearningList;
			list.clear();
			list.addAll(sections);
			// The list now holds what the server has, so MyLearningFragment shows it without
			// asking for it again.
			if (transaction.requestType == 593)
				Cache.forceRefreshLearnList = true;
		} else if (transaction.requestType == 651) {
			ArrayList<CertificateModel> list = url.contains("user_id=") ? Cache.profileCertificateModelArrayList : Cache.certificateModelArrayList;
			list.clear();
			for (HashMap<String, Object> fields : records(response.get("certificates")))
				list.add(new CertificateModel(text(fields, "id"), text(fields, "course_id"), text(fields, "course_name"),
						text(fields, "preview_url"), text(fields, "download_url"), millis(fields, "obtained_at"),
						text(fields, "validity"), (int) number(text(fields, "status")), text(fields, "expiring_text")));
		} else if (transaction.requestType == 662 || transaction.requestType == 684) {
			if (url.endsWith("page=1")) {
				if (transaction.requestType == 662)
					Cache.transcriptsModelArrayList.clear();
				else
					Cache.myStaffLearningArrayList.clear();
			}
			for (HashMap<String, Object> fields : records(response.get(transaction.requestType == 662 ? "transcripts" : "staff"))) {
				if (transaction.requestType == 662)
					Cache.transcriptsModelArrayList.add(new TranscriptsModel(text(fields, "id"), text(fields, "name"),
							millis(fields, "start_date"), millis(fields, "end_date"), millis(fields, "generated_at"),
							new TranscriptsModel.TranscriptFile(text(fields, "streaming_url"))));
				else
					Cache.myStaffLearningArrayList.add(new MyStaffLearningModel(text(fields, "id"), text(fields, "name"),
							text(fields, "image_url"), text(fields, "training_hours"), text(fields, "training_minutes"),
							flag(fields, "no_learner_activity"), (int) number(text(fields, "assigned_courses")),
							(int) number(text(fields, "completed_courses")), (int) number(text(fields, "overdue_courses")),
							(int) number(text(fields, "in_progress_courses")), (int) number(text(fields, "certificates_earned"))));
			}
			transaction.extraInfo = !flag(response, "has_more");
		} else if (transaction.requestType == 668) {
			LearnModel course = Cache.learnMasterMap.get(String.valueOf(transaction.extraInfo));
			if (course != null) {
				course.iltSessionModelList.clear();
				for (HashMap<String, Object> fields : records(response.get("ilt_sessions"))) {
					ILTSessionModel session = new ILTSessionModel();
					session.setIltSessionId(text(fields, "id"));
					session.setIltSessionTitle(text(fields, "title"));
					session.setIltSessionDesc(text(fields, "description"));
					session.setIltStartDate(millis(fields, "start_date"));
					session.setIltEndDate(millis(fields, "end_date"));
					session.setIltSessionLocation(text(fields, "location"));
					session.setIltSessionUrl(text(fields, "url"));
					session.setIltSessionType(text(fields, "session_type"));
					session.setSessionEnrolled(flag(fields, "is_enrolled"));
					session.setSessionFull(flag(fields, "is_full"));
					course.iltSessionModelList.add(session);
					// the session the user is enrolled in is the course's own, shown on the course
					if (session.isSessionEnrolled())
						course.iltSessionModel = session;
				}
			}
		} else if (transaction.requestType == 663) {
			Cache.transcriptTemplateModelArrayList.clear();
			for (HashMap<String, Object> fields : records(response.get("transcript_templates")))
				Cache.transcriptTemplateModelArrayList.add(new TranscriptTemplateModel(text(fields, "id"), text(fields, "name"),
						text(fields, "description"), text(fields, "featured_image_url")));
		} else if (transaction.requestType == 604 && response.get("question") instanceof HashMap) {
			response.put("question", readQuestion((HashMap<String, Object>) response.get("question")));
		} else if (transaction.requestType == 605 && response.get("answer") instanceof HashMap) {
			response.put("answer", readAnswer((HashMap<String, Object>) response.get("answer")));
		} else if (transaction.requestType == 641 || transaction.requestType == 642) {
			// a page of voters from offset: the first page replaces the list
			ArrayList<ShareUser> voters = transaction.requestType == 641 ? Cache.upvoteList : Cache.downvoteList;
			if (url.endsWith("offset=0"))
				voters.clear();
			for (HashMap<String, Object> fields : records(response.get("users"))) {
				ShareUser voter = new ShareUser();
				voter.id = text(fields, "id");
				voter.name = text(fields, "full_name");
				voters.add(voter);
			}
		} else if (transaction.requestType == 603) {
			// a page of a course's questions: the first replaces the list, the extraInfo true when no more follow
			if (url.endsWith("page=1"))
				Cache.tempCourseQuestionList.clear();
			for (HashMap<String, Object> fields : records(response.get("questions")))
				Cache.tempCourseQuestionList.add(readQuestion(fields));
			transaction.extraInfo = !flag(response, "has_more");
		} else if (transaction.requestType == 634 && response.get("data") instanceof HashMap) {
			// the screen reads the course's count of answered questions as a number
			HashMap<String, Object> data = (HashMap<String, Object>) response.get("data");
			data.put("total_answered_questions", (int) number(text(data, "total_answered_questions")));
		} else if (transaction.requestType == 643 && response.get("question") instanceof HashMap) {
			// the question edited: the cached one, which the question screen shows, takes its new text
			CourseQuestionsModel question = Cache.questionMaster.get(String.valueOf(transaction.extraInfo));
			if (question != null)
				question.setMsgComment(text((HashMap<String, Object>) response.get("question"), "message_comment"));
		} else if (transaction.requestType == 661 && response.get("course") instanceof HashMap) {
			// the curriculum started: the cached one, which the course screen shows, takes the user's new stage
			LearnModel curriculum = Cache.learnMasterMap.get(String.valueOf(transaction.extraInfo));
			if (curriculum != null)
				curriculum.stage = (int) number(text((HashMap<String, Object>) response.get("course"), "stage"));
		} else if (transaction.requestType == 670) {
			// the screen puts its own "all" and webinar filters in front of these
			Cache.sessionOfficeLocationModelArrayList.clear();
			for (HashMap<String, Object> fields : records(response.get("locations")))
				Cache.sessionOfficeLocationModelArrayList.add(new SessionLocationFilterModel(text(fields, "id"), text(fields, "name")));
		} else if (transaction.requestType == 659 || transaction.requestType == 660) {
			LearnModel curriculum = Cache.learnMasterMap.get(String.valueOf(transaction.extraInfo));
			if (curriculum != null) {
				curriculum.curriculumStepsList.clear();
				for (HashMap<String, Object> fields : records(response.get("steps")))
					curriculum.curriculumStepsList.add(new CurriculumStepsModel(text(fields, "name"), readCourses(fields.get("courses"))));
			}
		} else if (transaction.requestType == 601) {
			// a course's reviews: the list shows them all, the extraInfo true when no more follow
			Cache.tempReviewsList.clear();
			Cache.tempReviewsList.addAll(readReviews(response.get("reviews")));
			transaction.extraInfo = !flag(response, "has_more");
		} else if (transaction.requestType == 606) {
			// the course was rated: the screen in front reloads what depends on it
			new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
				com.ms.engage.callback.IUIStaleListener stale = Cache.getInstance().UIStaleListener;
				if (stale != null)
					stale.UIStale(606);
			});
		} else if (transaction.requestType == 594) {
			if (transaction instanceof Transaction && ((Transaction) transaction).url.endsWith("page=1"))
				Cache.allCatalogCourses.clear();
			Cache.allCatalogCourses.addAll(readCourses(response.get("courses")));
		} else if (response.get("course") instanceof HashMap) {
			readCourse((HashMap<String, Object>) response.get("course"));
		}
	}

	@SuppressWarnings("unchecked")
	private static ArrayList<HashMap<String, Object>> records(Object list) {
		ArrayList<HashMap<String, Object>> records = new ArrayList<>();
		if (list instanceof ArrayList) {
			for (Object item : (ArrayList<?>) list) {
				if (item instanceof HashMap)
					records.add((HashMap<String, Object>) item);
			}
		}
		return records;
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
		course.isSelfEnroll = flag(fields, "is_self_enroll");
		course.isCurriculum = flag(fields, "is_curriculum");
		course.isSequential = flag(fields, "is_sequential");
		course.isRated = flag(fields, "is_rated");
		course.myRating = decimal(fields, "my_rating");
		course.averageRating = decimal(fields, "average_rating");
		course.reviewsCount = (int) number(text(fields, "reviews_count"));
		course.totalUserRatings = (int) number(text(fields, "total_user_ratings"));
		course.reviews = readReviews(fields.get("reviews"));
		for (HashMap<String, Object> question : records(fields.get("questions")))
			course.questions.add(readQuestion(question));
		course.totalQuestions = (int) number(text(fields, "total_questions"));
		course.totalAnsweredQuestions = (int) number(text(fields, "total_answered_questions"));
		Cache.learnMasterMap.put(course.id, course);
		return course;
	}

	/** A course question as the server lists it: id, message_comment, user_id and its answers. */
	private static CourseQuestionsModel readQuestion(HashMap<String, Object> fields) {
		ArrayList<AnswersModel> answers = new ArrayList<>();
		for (HashMap<String, Object> answer : records(fields.get("answers")))
			answers.add(readAnswer(answer));
		return new CourseQuestionsModel(text(fields, "id"), text(fields, "message_comment"), text(fields, "user_id"), answers.size(), answers);
	}

	/** An answer: id, message_comment, user_name, user_id, created_at, its vote counts and the user's own vote (my_vote). */
	private static AnswersModel readAnswer(HashMap<String, Object> fields) {
		return new AnswersModel(text(fields, "id"), text(fields, "message_comment"), text(fields, "user_name"), text(fields, "user_id"),
				millis(fields, "created_at"), flag(fields, "is_accepted"), text(fields, "my_vote"), (int) number(text(fields, "upvotes_count")),
				(int) number(text(fields, "downvotes_count")), flag(fields, "can_edit"), flag(fields, "can_delete"), flag(fields, "can_accept"));
	}

	/** Reviews as the server lists them: id, rating, comment, created_at and the reviewer (user: id "-1" if anonymous, name, image_url). */
	@SuppressWarnings("unchecked")
	private static ArrayList<ReviewsModel> readReviews(Object list) {
		ArrayList<ReviewsModel> reviews = new ArrayList<>();
		for (HashMap<String, Object> fields : records(list)) {
			ReviewsModel review = new ReviewsModel();
			review.id = text(fields, "id");
			review.rating = decimal(fields, "rating");
			review.comment = text(fields, "comment");
			review.createdAt = millis(fields, "created_at");
			review.users = new LearnUserModel();
			HashMap<String, Object> user = fields.get("user") instanceof HashMap ? (HashMap<String, Object>) fields.get("user") : new HashMap<>();
			review.users.id = text(user, "id");
			review.users.name = text(user, "name");
			review.users.profileImg = text(user, "image_url");
			reviews.add(review);
		}
		return reviews;
	}

	private static double decimal(HashMap<String, Object> fields, String key) {
		try {
			return Double.parseDouble(text(fields, key));
		} catch (NumberFormatException e) {
			return 0;
		}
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
