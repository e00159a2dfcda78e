/*
 * Turns the image of a Spine slot's region attachment into a simplified polygon outline.
 * traceOutlineWithTolerance copies the region's pixels into their own pixmap, traceBoundary walks
 * the shape's edge with marching squares, simplify thins that walk with Ramer-Douglas-Peucker, and
 * toFloatArray flattens the result into x,y pairs. Coordinates are pixels within the region, with
 * y counting down from the region's top row as in Pixmap. If too few points remain, the region's
 * full rectangle is returned instead.
 */
package com.wellarex.onegunhero.shape;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.esotericsoftware.spine.Slot;

public class OutlineTracer {
   /**
    * Largest distance in pixels that a dropped point may lie from the simplified line.
    */
   public static float defaultTolerance = 3.0F;
   public static int minPointCount = 3;

   public static float[] traceOutline(Slot slot) {
      return traceOutlineWithTolerance(slot, defaultTolerance);
   }

   public static float[] traceOutlineWithTolerance(Slot slot, float tolerance) {
      // Only attachments of type RegionAttachment are traced; anything else returns null.
      com.esotericsoftware.spine.attachments.Attachment attachment = slot.getAttachment();
      if (!(attachment instanceof RegionAttachment)) {
         return null;
      } else {
         TextureRegion region = ((RegionAttachment)attachment).getRegion();
         Texture texture = region.getTexture();
         // prepare must run before consumePixmap; the pixmap covers the whole texture, so only the
         // region's rectangle is copied out below.
         texture.getTextureData().prepare();
         Pixmap fullPixmap = texture.getTextureData().consumePixmap();
         Pixmap regionPixmap = new Pixmap(region.getRegionWidth(), region.getRegionHeight(), Pixmap.Format.RGBA8888);

         for (int x = 0; x < region.getRegionWidth(); x++) {
            for (int y = 0; y < region.getRegionHeight(); y++) {
               regionPixmap.drawPixel(x, y, fullPixmap.getPixel(region.getRegionX() + x, region.getRegionY() + y));
            }
         }

         Array<GridPoint2> boundary = traceBoundary(regionPixmap);
         Array<GridPoint2> simplified = simplify(boundary, tolerance);
         // A region with no non-zero pixel gives an empty walk, so it also ends up here; the
         // fallback goes corner to corner around the rectangle.
         if (simplified.size < minPointCount) {
            simplified = new Array(
               new GridPoint2[]{
                  new GridPoint2(0, 0),
                  new GridPoint2(0, region.getRegionHeight()),
                  new GridPoint2(region.getRegionWidth(), region.getRegionHeight()),
                  new GridPoint2(region.getRegionWidth(), 0)
               }
            );
         }

         fullPixmap.dispose();
         regionPixmap.dispose();
         return toFloatArray(simplified);
      }
   }

   /**
    * Interleaves points as x0, y0, x1, y1, ..., so the array is twice the point count.
    */
   private static float[] toFloatArray(Array<GridPoint2> points) {
      float[] result = new float[points.size * 2];
      int i = 0;

      for (GridPoint2 p : points) {
         result[i++] = p.x;
         result[i++] = p.y;
      }

      return result;
   }

   // Ramer-Douglas-Peucker line simplification
   private static Array<GridPoint2> simplify(Array<GridPoint2> points, float tolerance) {
      // Fewer than three points have nothing to drop and are returned as the same array.
      if (points.size < 3) {
         return points;
      }
      GridPoint2 start = points.first();
      GridPoint2 end = points.peek();
      float maxDist = 0.0F;
      int index = -1;

      for (int i = 1; i < points.size - 1; i++) {
         float dist = perpendicularDistance(points.get(i), start, end);
         if (dist > maxDist) {
            maxDist = dist;
            index = i;
         }
      }

      // Example: (0,0), (5,1), (10,0) with tolerance 3: (5,1) is 1 from the chord, so only (0,0)
      // and (10,0) stay; with tolerance 0.5 the list splits at (5,1) and all three stay.
      if (maxDist > tolerance) {
         Array<GridPoint2> left = simplify(subListRange(points, 0, index + 1), tolerance);
         Array<GridPoint2> right = simplify(subListFrom(points, index), tolerance);
         // Both halves share the split point, and dropping the left half's last element keeps it
         // only once.
         return concatPoints(subListRange(left, 0, left.size - 1), right);
      } else {
         Array<GridPoint2> result = new Array();
         result.add(start);
         result.add(end);
         return result;
      }
   }

   private static Array<GridPoint2> subListRange(Array<GridPoint2> points, int from, int to) {
      Array<GridPoint2> sub = new Array();

      for (int i = from; i < to; i++) {
         sub.add(points.get(i));
      }

      return sub;
   }

   private static Array<GridPoint2> subListFrom(Array<GridPoint2> points, int from) {
      Array<GridPoint2> sub = new Array();

      for (int i = from; i < points.size; i++) {
         sub.add(points.get(i));
      }

      return sub;
   }

   private static Array<GridPoint2> concatPoints(Array<GridPoint2> a, Array<GridPoint2> b) {
      Array<GridPoint2> result = new Array();

      for (GridPoint2 p : a) {
         result.add(p);
      }

      for (GridPoint2 p : b) {
         result.add(p);
      }

      return result;
   }

   private static float perpendicularDistance(GridPoint2 point, GridPoint2 start, GridPoint2 end) {
      float distance;
      // A vertical chord would make the slope divide by zero, so the horizontal offset is used
      // instead; this also covers start equal to end.
      if (start.x == end.x) {
         distance = Math.abs((float)(point.x - start.x));
      } else {
         // Line y = kx + b, distance |kx - y + b| / sqrt(1 + k²); e.g. chord (0,0)-(4,4) gives k =
         // 1, b = 0, and point (4,0) lies 4 / sqrt 2 ≈ 2.83 away.
         float k = (end.y - start.y) / (end.x - (float)start.x);
         float b = start.y - k * start.x;
         distance = (float)(Math.abs(k * point.x - point.y + b) / Math.sqrt(1.0 + Math.pow(k, 2.0)));
      }

      return distance;
   }

   /**
    * Scans column by column, top to bottom within each column, and counts any pixel whose packed
    * RGBA value is non-zero, even with zero alpha.
    */
   private static GridPoint2 findFirstOpaque(Pixmap pixmap) {
      for (int x = 0; x < pixmap.getWidth(); x++) {
         for (int y = 0; y < pixmap.getHeight(); y++) {
            if (pixmap.getPixel(x, y) != 0) {
               return new GridPoint2(x, y);
            }
         }
      }

      return null;
   }

   /**
    * Describes the 2x2 block whose bottom-right pixel is (x, y): 1 is top-left, 2 top-right, 4
    * bottom-left and 8 bottom-right.
    */
   private static int neighborMask(Pixmap pixmap, int x, int y) {
      int mask = 0;
      if (pixmap.getPixel(x - 1, y - 1) != 0) {
         mask++;
      }

      if (pixmap.getPixel(x, y - 1) != 0) {
         mask += 2;
      }

      if (pixmap.getPixel(x - 1, y) != 0) {
         mask += 4;
      }

      if (pixmap.getPixel(x, y) != 0) {
         mask += 8;
      }

      return mask;
   }

   // Marching squares walk along the contour starting at the first opaque pixel
   private static Array<GridPoint2> traceBoundary(Pixmap pixmap) {
      Array<GridPoint2> outline = new Array();
      // For a start pixel not on the top or left edge, its left column and the pixel above it are
      // zero, so the first mask is 8 and the walk first steps down.
      GridPoint2 current = findFirstOpaque(pixmap);
      if (current != null) {
         int cx = current.x;
         int cy = current.y;
         int dx = 0;
         int dy = 0;
         boolean done = false;

         while (!done) {
            int mask = neighborMask(pixmap, cx, cy);
            // Each mask picks the next step, where dy = -1 moves toward row 0; masks 6 and 9 are
            // the diagonal cases and use the previous step to choose, and 0 and 15 keep the
            // previous step.
            switch (mask) {
               case 1:
               case 5:
               case 13:
                  dx = 0;
                  dy = -1;
                  break;
               case 2:
               case 3:
               case 7:
                  dx = 1;
                  dy = 0;
                  break;
               case 4:
               case 12:
               case 14:
                  dx = -1;
                  dy = 0;
                  break;
               case 6:
                  if (dx == 0 && dy == -1) {
                     dx = -1;
                     dy = 0;
                  } else {
                     dx = 1;
                     dy = 0;
                  }
                  break;
               case 8:
               case 10:
               case 11:
                  dx = 0;
                  dy = 1;
                  break;
               case 9:
                  if (dx == 1 && dy == 0) {
                     dx = 0;
                     dy = -1;
                  } else {
                     dx = 0;
                     dy = 1;
                  }
                  break;
               default:
                  break;
            }

            cx += dx;
            cy += dy;
            GridPoint2 p = new GridPoint2(cx, cy);
            outline.add(p);
            // The walk ends on returning to the start pixel, which is also the last point added.
            if (cx == current.x && cy == current.y) {
               done = true;
            }
         }
      }

      return outline;
   }
}
