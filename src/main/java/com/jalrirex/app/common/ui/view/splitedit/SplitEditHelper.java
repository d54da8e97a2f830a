/*
 * Package-private class with no members, usable only inside the splitedit package.
 */
package com.jalrirex.app.common.ui.view.splitedit;

class SplitEditHelper {
}
