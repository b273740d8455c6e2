/*
 * Holds one batch's progress entry; only isHidden can change after construction.
 */
package co.classplus.app.data.model.studentprofile.batch

class BatchProgressModel(val id: Int, val batchId: String, val name: String, val progress: Int, var isHidden: Boolean)
