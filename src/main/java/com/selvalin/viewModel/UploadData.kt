/*
 * Carries an upload result: error fields plus file type, name and path, all nullable.
 */
package com.selvalin.viewModel

data class UploadData(
    val error: String? = null,
    val errorMsg: String? = null,
    val fileType: String? = null,
    val fileName: String? = null,
    val filePath: String? = null,
)
