package model;

import app.model6.CriteriaSet;

/**
 * Body of adding (POST /screeners/myscreener) or updating (PUT .../{id}, with the id) a screener:
 * the criteria set the newer screen sends.
 */
public class ScreenerDto extends CriteriaSet {
}
