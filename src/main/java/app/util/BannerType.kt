/*
 * Maps each banner kind to the lowercase string in type.
 */
package app.util

enum class BannerType(val type: String) {
    SLIDER("slider"),
    BANNER("banner"),
    ICON("icon"),
    LOGO("logo");
}
