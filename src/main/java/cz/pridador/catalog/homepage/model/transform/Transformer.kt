package cz.pridador.catalog.homepage.model.transform

import dv.l_2

interface Transformer<I, O> : l_2<I, O>
