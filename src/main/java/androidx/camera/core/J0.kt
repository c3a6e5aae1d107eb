package androidx.camera.core

// Runs the ViewActionRunnable action chosen by caseId.
class J0(target: Any?, caseId: Int) : Runnable by ViewActionRunnable(target, caseId)
