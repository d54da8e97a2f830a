/*
 * Wraps a copy of a child-comment list and numbers each entry's floor from 1 in list order during
 * construction. It exposes indexed access, the last floor, an iterator and the size.
 */
package com.jalrirex.app.comment.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 子评论集合
 */
public class SubComments{

   private List<VideoCommentStruct> list;

   public SubComments(List<VideoCommentStruct> list){
       if (list != null) {
           // Only the list is copied: the elements are shared, so the setFloorNum calls below
           // change the caller's objects too. For example, three items get floors 1, 2 and 3.
           this.list = new ArrayList<VideoCommentStruct>(list);
           for (int i = 0; i < this.list.size(); i++) {
               this.list.get(i).setFloorNum(i + 1);
           }
       }else
           this.list = null;
   }

    /**
     * 获取子评论
     */
   public VideoCommentStruct get(int position){
       return list.get(position);
   }

    /**
     * 获取最后一条子评论的楼层数
     */
   public int getFloorNum(){
       // Reads the last element, so this throws on an empty list or on one built from null, where
       // size() would return 0.
       return list.get(list.size()-1).getFloorNum();
   }

    /**
     * 获取迭代器
     */
   public Iterator<VideoCommentStruct> iterator(){
       return list == null ? null: list.iterator();
   }

    /**
     * 获取集合大小
     */
   public int size(){
       return list == null ? 0 : list.size();
   }
}
