package com.nornerix.microbanking.dashain

/** What to do with a PDF once fetched or found in cache. */
enum class PdfAction { VIEW, SHARE_FILE, SHARE_LINK }
