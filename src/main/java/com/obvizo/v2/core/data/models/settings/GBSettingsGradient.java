/*
 * Describes a linear gradient as an enabled flag, a list of color strings, and start and end
 * points given as fractions of the target width and height. It is read from a JSON node or set to
 * defaults, and its points are scaled to pixel coordinates to build an Android LinearGradient.
 * Drawables are made through UiUtils, which receives this object.
 */
package com.obvizo.v2.core.data.models.settings;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.data.Settings;

public class GBSettingsGradient {
    private boolean isEnabled;
    private String[] colors;

    private float startPointX;
    private float startPointY;

    private float endPointX;
    private float endPointY;

    /**
     * The defaults run a horizontal line from the left edge to the right edge through the vertical
     * middle.
     */
    private float DEFAULT_START_POINT_X = 0.0f;
    private float DEFAULT_START_POINT_Y = 0.5f;
    private float DEFAULT_END_POINT_X = 1.0f;
    private float DEFAULT_END_POINT_Y = 0.5f;


    public GBSettingsGradient() {
        setDefaultValues();
    }

    public GBSettingsGradient(JsonNode jsonNode) {
        if (jsonNode != null) {
            isEnabled = Settings.getBool(jsonNode, "enabled", false);
            // An absent key gives an empty colors array.
            colors = Settings.getStringArray(jsonNode, "colors");

            JsonNode jnStartPoint = Settings.getObject(jsonNode, "startPoint");
            if (jnStartPoint != null) {
                // A point object that lacks x or y gets 0 for that coordinate, not the default:
                // {"startPoint":{"x":0.2}} gives (0.2, 0).
                startPointX = Settings.getFloat(jnStartPoint, "x", 0.0f);
                startPointY = Settings.getFloat(jnStartPoint, "y", 0.0f);
            } else {
                startPointX = DEFAULT_START_POINT_X;
                startPointY = DEFAULT_START_POINT_Y;
            }

            JsonNode jnEndPoint = Settings.getObject(jsonNode, "endPoint");
            if (jnEndPoint != null) {
                endPointX = Settings.getFloat(jnEndPoint, "x", 0.0f);
                endPointY = Settings.getFloat(jnEndPoint, "y", 0.0f);
            } else {
                endPointX = DEFAULT_END_POINT_X;
                endPointY = DEFAULT_END_POINT_Y;
            }
        } else {
            setDefaultValues();
        }
    }

    private void setDefaultValues() {
        isEnabled = false;
        colors = new String[0];

        startPointX = DEFAULT_START_POINT_X;
        startPointY = DEFAULT_START_POINT_Y;

        endPointX = DEFAULT_END_POINT_X;
        endPointY = DEFAULT_END_POINT_Y;
    }

    public boolean isEnabled() {
        return this.isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String[] getColors() {
        return this.colors;
    }

    public int[] getColorsInt() {
        // Each entry is parsed with Color.parseColor, which throws IllegalArgumentException on a
        // malformed string, and an empty colors array gives an empty result.
        int[] colorsArr = new int[getColors().length];
        for (int i = 0; i < getColors().length; i++) {
            colorsArr[i] = Color.parseColor(getColors()[i]);
        }
        return colorsArr;
    }

    public LinearGradient getLinearGradient(float width, float height) {
        return getLinearGradient(width, height, 0, 0, 0, 0);
    }

    public LinearGradient getLinearGradient(float width, float height, int paddingXStart, int paddingYStart, int paddingXEnd, int paddingYEnd) {
        // For width 200 and height 100 with default points, start is (0 + paddingXStart, 50 +
        // paddingYStart) and end is (200 − paddingXEnd, 50 − paddingYEnd), so padding pulls both
        // ends inward.
        float startX = width * startPointX + paddingXStart;
        float startY = height * startPointY + paddingYStart;
        float endX = width * endPointX - paddingXEnd;
        float endY = height * endPointY - paddingYEnd;
        // The colors are spaced evenly because no positions array is passed, and REPEAT tiles the
        // gradient beyond the end points; Android's LinearGradient rejects fewer than two colors.
        return new LinearGradient(startX, startY, endX, endY, getColorsInt(), null, Shader.TileMode.REPEAT);
    }

    public ShapeDrawable.ShaderFactory getShaderFactory() {
        // The factory builds a fresh gradient with no padding each time the shape is resized, so
        // the gradient follows the drawable's current size.
        return new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                return getLinearGradient(width, height);
            }
        };
    }

    public Drawable generateDrawable() {
        return UiUtils.generateGradientBackground(this);
    }

    public Drawable generateDrawable(float borderRadius) {
        // The corner radius is applied to whatever drawable UiUtils builds for this gradient.
        PaintDrawable paintDrawable = (PaintDrawable) UiUtils.generateGradientBackground(this);
        paintDrawable.setCornerRadius(borderRadius);
        return paintDrawable;
    }

    public Drawable generateOvalDrawable() {
        return UiUtils.generateOvalGradientBackground(this);
    }
}
