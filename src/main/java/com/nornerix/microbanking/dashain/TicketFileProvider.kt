/*
 * Subclasses androidx FileProvider with no overrides, so it inherits FileProvider's content URI
 * behaviour unchanged.
 */
package com.nornerix.microbanking.dashain

import androidx.core.content.FileProvider

class TicketFileProvider : FileProvider()
