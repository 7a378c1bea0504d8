package controller;

import events.ColorEvent;

/** The Unity text editor as its colour, texture and font lists see it: each choice is sent to the text being edited. */
public interface ColorController {
    void onTextColorChanged(ColorEvent event);

    void sendTextColor(String color);

    void sendTextPattern(String pattern);

    void sendShadowColor(String color);

    void changeFont(String path);

    void resetTextFont();

    /** The list's "clear" choice was picked. */
    void onCleared();

    /** The list's selection changed: the editor refreshes what it shows. */
    void onRefresh();
}
