package androidx.camera.core

// Runs the TranscriptActionRunnable action chosen by caseId.
class O0(target: Any?, caseId: Int) : Runnable by TranscriptActionRunnable(target, caseId)
