/*
 * Builds a closed outline Path for a rectangle from four corner treatments and four edge
 * treatments, and can record each corner's and edge's operations as shadow data on the listener's
 * owner. A first pass fills each corner's path and two transforms. A second pass walks top-right,
 * bottom-right, bottom-left and top-left, adding each corner and then the edge to the next corner.
 * All scratch paths, matrices and point arrays are instance fields reused by every call, so one
 * builder must not run appendShape on two threads at once.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public final class ShapePathBuilder {
    /**
     * Scratch point reused for each corner's anchor.
     */
    public final PointF tempPoint;
    public final float[] tempPoints;
    public final float[] tempPoints2;

    public final void appendShape(zr shapeAppearance, float interpolationProgress, RectF bounds, o11$a listener, Path shadowPathOutput) {
        // Rewinding first makes the output hold only this shape.
        shadowPathOutput.rewind();


        for (int index = 0; index < 4; index++) {

            // Corner size by index: 0 uses f, 1 uses g, 2 uses h and 3 uses e; the treatment on
            // the next line uses b, c, d and a_4 in the same order.
            ss rc = (index != 1) ? ((index != 2) ? ((index != 3) ? shapeAppearance.f : shapeAppearance.e) : shapeAppearance.h) : shapeAppearance.g;
            rq ec = (index != 1) ? ((index != 2) ? ((index != 3) ? shapeAppearance.b : shapeAppearance.a_4) : shapeAppearance.d) : shapeAppearance.c;

            cs1 cornerPath = this.cornerPaths[index];


            // The corner size is resolved against these bounds, and the treatment writes its
            // geometry into this corner's reused path.
            float edgeLength = rc.a(bounds);
            ec.p(interpolationProgress, edgeLength, cornerPath);


            // Gives 90, 180, 270 and 360 degrees for corners 0 to 3, so one treatment drawn in
            // local coordinates is turned to face each corner.
            float rotation = (index + 1) * 90;

            Matrix m = cornerTransforms[index];
            m.reset();

            PointF pointF = this.tempPoint;
            // Anchors: 0 is top-right, 1 is bottom-right, 2 is bottom-left and 3 is top-left.
            switch (index) {
                case 0:
                    pointF.set(bounds.right, bounds.top);
                    break;
                case 1:
                    pointF.set(bounds.right, bounds.bottom);
                    break;
                case 2:
                    pointF.set(bounds.left, bounds.bottom);
                    break;
                case 3:
                    pointF.set(bounds.left, bounds.top);
                    break;
            }


            m = cornerTransforms[index];
            // setTranslate followed by preRotate rotates local points first and then moves them to
            // the corner anchor.
            m.setTranslate(pointF.x, pointF.y);
            m = cornerTransforms[index];
            m.preRotate(rotation);


            m = cornerTransforms[index];
            // The corner path's end point (c, d) is mapped into bounds coordinates, and the edge
            // transform is anchored there so the following edge starts where the corner ends.
            tempPoints[0] = cornerPaths[index].c;
            tempPoints[1] = cornerPaths[index].d;
            m.mapPoints(tempPoints);


            m = this.edgeTransforms[index];
            m.reset();
            m = this.edgeTransforms[index];
            float[] fs = this.tempPoints;
            m.setTranslate(fs[0], fs[1]);
            m = this.edgeTransforms[index];
            m.preRotate(rotation);
        }


        for (int nextIndex = 0; nextIndex < 4; nextIndex++) {
            Matrix m = this.cornerTransforms[nextIndex];
            float[] fs = this.tempPoints;
            cs1 existing = this.cornerPaths[nextIndex];
            fs[0] = existing.a;
            fs[1] = existing.b;
            m.mapPoints(fs);
            // The first corner's start opens the path with moveTo; later corners join from the
            // previous edge's end with lineTo.
            if (nextIndex == 0) {
                shadowPathOutput.moveTo(this.tempPoints[0], this.tempPoints[1]);
            } else {
                shadowPathOutput.lineTo(this.tempPoints[0], this.tempPoints[1]);
            }
            cs1 cornerPath = this.cornerPaths[nextIndex];
            Matrix transform = this.cornerTransforms[nextIndex];
            ArrayList arrayList = cornerPath.g;
            int count = arrayList.size();
            for (int index = 0; index < count; index++) {
                ((cs1.e) arrayList.get(index)).a(transform, shadowPathOutput);
            }

            // With no listener, no shadow data is recorded. Corner shadows go into the owner's v
            // array and edge shadows into its w array, both by index. The operation list is
            // copied, so later reuse of the scratch paths does not change what was stored.
            if (listener != null) {
                cs1 shadowPath = this.cornerPaths[nextIndex];
                Matrix shadowTransform = this.cornerTransforms[nextIndex];
                cs1.f[] cornerShadows = listener.this$0.v;
                shadowPath.b(shadowPath.f);
                ArrayList arrayList2 = new ArrayList(shadowPath.h);
                cornerShadows[nextIndex] = new bs1(arrayList2, shadowTransform);
            }


            // Wraps 3 back to 0, so the last edge runs from the top-left corner to the top-right
            // corner.
            int afterCorners = (nextIndex + 1) % 4;
            m = this.cornerTransforms[nextIndex];
            fs = this.tempPoints;
            cs1 existing1 = this.cornerPaths[nextIndex];

            fs[0] = existing1.c;
            fs[1] = existing1.d;
            m.mapPoints(fs);
            m = this.cornerTransforms[afterCorners];
            fs = this.tempPoints2;
            fs[0] = this.cornerPaths[afterCorners].a;
            fs[1] = this.cornerPaths[afterCorners].b;
            m.mapPoints(fs);
            // Distance from this corner's end to the next corner's start, less 0.001 and clamped
            // at 0. For example, if they map to (100, 10) and (100, 40), the length is 29.999.
            float edgeLength = Math.max((float) Math.hypot(this.tempPoints[0] - this.tempPoints2[0], this.tempPoints[1] - this.tempPoints2[1]) - 0.001F, 0.0F);

            m = this.cornerTransforms[nextIndex];
            fs = this.tempPoints;
            cs1 existing2 = this.cornerPaths[nextIndex];
            fs[0] = existing2.c;
            fs[1] = existing2.d;
            m.mapPoints(fs);

            float center;
            float coordinate;
            // Edges 0 and 2 (right and left) are vertical, so the distance is measured along y;
            // edges 1 and 3 (bottom and top) are measured along x. With bounds 0..100 by 0..50 and
            // a corner end at y 10, edge 0 gets 25 - 10 = 15.
            if (nextIndex != 1 && nextIndex != 3) {
                center = bounds.centerY();
                coordinate = this.tempPoints[1];
            } else {
                center = bounds.centerX();
                coordinate = this.tempPoints[0];
            }


            float progress = Math.abs(center - coordinate);
            this.tempShapePath.d(0.0F, 270.0F, 0.0F);

            rq edgeM;
            // Edge treatment by index: 0 uses j, 1 uses k, 2 uses l and 3 uses i.
            if (nextIndex != 1) {
                if (nextIndex != 2) {
                    if (nextIndex != 3) {
                        edgeM = shapeAppearance.j;
                    } else {
                        edgeM = shapeAppearance.i;
                    }
                } else {
                    edgeM = shapeAppearance.l;
                }
            } else {
                edgeM = shapeAppearance.k;
            }

            edgeM.a(edgeLength, progress, interpolationProgress, tempShapePath);
            transform = edgeTransforms[nextIndex];

            arrayList = tempShapePath.g;
            count = arrayList.size();
            for (int index = 0; index < count; index++) {
                ((cs1.e) arrayList.get(index)).a(transform, shadowPathOutput);
            }
            if (listener != null) {
                Matrix shadowTransform = this.edgeTransforms[nextIndex];
                cs1.f[] edgeShadows = listener.this$0.w;
                this.tempShapePath.b(this.tempShapePath.f);
                ArrayList arrayList2 = new ArrayList(tempShapePath.h);
                edgeShadows[nextIndex] = new bs1(arrayList2, shadowTransform);
            }
        }
        // Closing joins the top edge's end back to the first corner's start.
        shadowPathOutput.close();
    }

    public final cs1[] cornerPaths;
    public final Matrix[] cornerTransforms;
    public final Matrix[] edgeTransforms;
    public final cs1 tempShapePath;

    /**
     * Allocates the four corner paths and matrices once; appendShape reuses them on every call.
     */
    public ShapePathBuilder() {
        super();

        cornerPaths = new cs1[4];
        cornerTransforms = new Matrix[4];
        edgeTransforms = new Matrix[4];

        tempPoint = new PointF();
        tempShapePath = new cs1();
        this.tempPoints = new float[2];
        this.tempPoints2 = new float[2];
        for (int i = 0; i < 4; ++i) {
            this.cornerPaths[i] = new cs1();
            this.cornerTransforms[i] = new Matrix();
            this.edgeTransforms[i] = new Matrix();
        }

    }

}
