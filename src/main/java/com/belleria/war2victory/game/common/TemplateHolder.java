/*
 * Lazily created singleton that makes new screens of its stored template's runtime class,
 * returning null when no template is set.
 */
package com.belleria.war2victory.game.common;

import com.belleria.war2victory.game.BaseScreen;

public final class TemplateHolder {
    private static TemplateHolder instance;
    private BaseScreen template;

    private TemplateHolder() {}

    public static TemplateHolder getInstance() {
        if (instance == null) {
            instance = new TemplateHolder();
        }
        return instance;
    }

    public final BaseScreen cloneTemplate() {
        if (template != null) {
            try {
                // Uses the no-argument constructor, so no state is copied, and on failure the
                // trace is printed and null is returned.
                return (BaseScreen) template.getClass().newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
