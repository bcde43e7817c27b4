/*
 * Holds a response whose data wraps a list of ComicPageList entries. Each entry has a section id,
 * sort order, image URL, status and creation time, all as strings.
 */
package com.melberix.box.gsonJBean;

import java.util.List;

public class Wiki_Comic_Section {

  public String code;
  public String msg;
  public String description;
  public Wiki_Comic_Section_Data data;

  public class Wiki_Comic_Section_Data {

    public List<ComicPageList> comicPageList;

    public class ComicPageList {

      public String comic_section_id;
      public String create_time;
      public String sort;
      public String id;
      public String img_url;
      public String status;
    }
  }
}
