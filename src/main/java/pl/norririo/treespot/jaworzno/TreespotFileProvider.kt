/*
 * Subclasses FileProvider unchanged, giving the app its own named provider class.
 */
package pl.norririo.treespot.jaworzno

import androidx.core.content.FileProvider

class TreespotFileProvider : FileProvider()
