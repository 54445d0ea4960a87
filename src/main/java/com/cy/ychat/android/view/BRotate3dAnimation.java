/*
 * On each frame, interpolates an angle, builds a 3D rotation with a Camera and applies it around a
 * pivot. initialize must run before the first frame, because it creates the Camera that
 * applyTransformation uses.
 */
package com.cy.ychat.android.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates a view in 3D around its X, Y or Z axis through (centerX, centerY), optionally moving it
 * depthZ away along Z (reverse: moving back towards the viewer as the animation runs).
 */
public class BRotate3dAnimation extends Animation {

    public static final int ROTATE_X_AXIS = 0;
    public static final int ROTATE_Y_AXIS = 1;
    public static final int ROTATE_Z_AXIS = 2;

    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private final float mDepthZ;
    private final int mAxis;
    private final boolean mReverse;
    private Camera mCamera;

    public BRotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                              float depthZ, int axis, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mAxis = axis;
        mReverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float t, Transformation trans) {
        // The angle is linear in the interpolated time t. Going from 0 to 90 degrees, t = 0.25
        // gives 22.5.
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * t;
        Matrix matrix = trans.getMatrix();
        mCamera.save();
        // The Z shift grows from 0 to depthZ, or with reverse it shrinks from depthZ to 0. With
        // depthZ 400 at t = 0.25, that is 100, or 300 when reversed.
        mCamera.translate(0.0f, 0.0f, mReverse ? mDepthZ * (1.0f - t) : mDepthZ * t);
        if (mAxis == ROTATE_X_AXIS) {
            mCamera.rotateX(degrees);
        } else if (mAxis == ROTATE_Y_AXIS) {
            mCamera.rotateY(degrees);
        } else {
            // Any axis value other than the X and Y constants rotates around Z.
            mCamera.rotateZ(degrees);
        }
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // Moves the pivot to the origin before the rotation and back after it. This makes the view
        // turn around (centerX, centerY) rather than its top-left corner.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
